/*
 * Response listener that ends the login flow through LoginByWxActivity.finishLogin with the stored
 * activity whenever the server reports success. The result object is ignored, and errors do
 * nothing.
 */
package app.account.flow;

import com.alvavel.daquan.activity.LoginByWxActivity;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

public class LoginByWxCallback implements OnResponseListener {
    public final LoginByWxActivity activity;

    public LoginByWxCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoginByWxActivity.finishLogin(activity);
    }

    @Override
    public void onError(String code, String msg, String data) {

    }
}
