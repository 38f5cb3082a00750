/*
 * Runs after the logout call succeeds: it wipes the local session, starts a new login request
 * whose reply LogoutRequestListener handles, and moves to the WeChat login screen.
 */
package app.account.flow;

import android.content.Intent;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.LoginByWxActivity;
import com.alvavel.daquan.activity.SettingActivity;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.ServerApi;

import app.userstore.LocalDataStore;
import sdk.core.net.callback.ApiCallback;

public class LogoutNavigateListener implements ApiCallback<Void> {
    public final SettingActivity activity;

    public LogoutNavigateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        //初始化网络
        Net.get().clear();
        //退出后清空UserInfo
        MyApplication.setUserInfo(null);
        MyApplication.setUserId(null);
        //清空Token
        LocalDataStore.saveToken(activity, null);
        //登录，获取UserId和Token
        ServerApi.login(new LogoutRequestListener(activity));
        // The screen change does not depend on the login reply, and a failed logout changes
        // nothing because onFailure is empty.
        activity.startActivity(new Intent(activity, LoginByWxActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {

    }
}
