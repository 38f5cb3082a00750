/*
 * On a successful token login, clears Net, saves the returned authorization as the token and
 * records the user id in MyApplication. Only then does it end the login flow, in the same order as
 * the phone login in LoginByWxPhoneRunnable.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.LoginByWxActivity;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.userstore.LocalDataStore;

public class LoginByWxTokenCallback implements OnResponseListener {
    public final LoginByWxActivity activity;

    public LoginByWxTokenCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoginNewBean loginBean = (LoginNewBean) result;
        Net.get().clear();
        LocalDataStore.saveToken(activity, loginBean.getAuthorization());
        MyApplication.setUserId(loginBean.getUserId());
        LoginByWxActivity.finishLogin(activity);
    }

    @Override
    public void onError(String code, String msg, String data) {

    }
}
