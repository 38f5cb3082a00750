/*
 * Runs after account login has fetched the user. Success stores the user app-wide, posts
 * EB_UpdateUserInfo(true) on the default EventBus, then finishes. Failure keeps the screen open
 * and shows the message in tvError.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.LoginAccountActivity;
import com.alvavel.daquan.bean.EB_UpdateUserInfo;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores the signed-in user, tells the other screens, and closes account login.
 */
public class LoginAccountUserInfoCallback implements OnResponseListener {
    public final LoginAccountActivity activity;

    public LoginAccountUserInfoCallback(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        MyApplication.setUserInfo((UserInfo) result);
        // Posted after setUserInfo, so any subscriber that reads MyApplication already finds the
        // new user.
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String data) {
        activity.binding.tvError.setText(msg);
    }
}
