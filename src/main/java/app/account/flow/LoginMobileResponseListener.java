package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.LoginMobileAfterActivity;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

/**
 * Stores the fetched user and shows its phone number in the phone field.
 */
public class LoginMobileResponseListener implements OnResponseListener {
    public final LoginMobileAfterActivity activity;

    public LoginMobileResponseListener(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be a UserInfo. This must run before the next line, which reads the phone number
        // back from MyApplication.
        MyApplication.setUserInfo((UserInfo) result);
        activity.et_phone.setText(MyApplication.getUserInfo().getPhoneNo());
    }

    @Override
    public void onError(String code, String msg, String data) {
    }
}
