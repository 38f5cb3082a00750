/*
 * After the user info request succeeds, stores the UserInfo app-wide, posts
 * EB_UpdateUserInfo(true) on the default EventBus and closes the activity. The info is stored
 * before the post, so subscribers that read MyApplication on the event see the new values.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.LoginByWxActivity;
import com.alvavel.daquan.bean.EB_UpdateUserInfo;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

public class LoginByWxUserInfoCallback implements OnResponseListener {
    public final LoginByWxActivity activity;

    public LoginByWxUserInfoCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        MyApplication.setUserInfo((UserInfo) result);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String data) {

    }
}
