/*
 * Finishes a phone-number login. When run, it switches to the UI thread, closes the auth helper's
 * login page and asks the server to log in with the stored phone number. On success it clears Net,
 * saves the returned token, records the user id and ends the login flow; errors are ignored.
 */
package app.account.flow;

import android.util.Log;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.LoginByWxActivity;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.userstore.LocalDataStore;

public class LoginByWxPhoneRunnable implements Runnable {
    public final String phone;
    public final LoginByWxActivity activity;

    public LoginByWxPhoneRunnable(LoginByWxActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        // Posted through runOnUiThread, so quitLoginPage and the request start on the main thread
        // whichever thread calls run.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.authHelper.quitLoginPage();
                ServerApi.loginByPhone(phone, new OnResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        LoginNewBean loginBean = (LoginNewBean) result;
                        Log.d("LoginByWx", "onSuccess: " + loginBean.toString());
                        // Clears Net before storing the new token and user id. finishLogin runs
                        // last, after both are set.
                        Net.get().clear();
                        LocalDataStore.saveToken(activity, loginBean.getAuthorization());
                        MyApplication.setUserId(loginBean.getUserId());
                        LoginByWxActivity.finishLogin(activity);
                    }

                    @Override
                    public void onError(String code, String msg, String data) {

                    }
                });
            }
        });
    }
}
