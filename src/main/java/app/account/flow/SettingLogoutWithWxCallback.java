/*
 * On confirmation, logs out without a server logout call: it wipes the local session, calls
 * wxLogin, requests a new login whose reply LogoutRequestListener handles, then closes the
 * settings screen.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.SettingActivity;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.ServerApi;
import com.svkj.lib_trackz.bean.WxLoginBean;

import app.ringlist.ConfirmDialog;
import app.userstore.LocalDataStore;
import app.trackz.sdk.TrackZManager;
import sdk.core.net.callback.ApiCallback;

public class SettingLogoutWithWxCallback implements ConfirmDialog.ConfirmListener {
    public final SettingActivity activity;

    public SettingLogoutWithWxCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        //初始化网络
        Net.get().clear();
        //退出后清空UserInfo
        MyApplication.setUserInfo(null);
        MyApplication.setUserId(null);
        //清空Token
        LocalDataStore.saveToken(activity, null);

        // Both callback methods are empty, so the outcome of this call changes nothing in the
        // steps that follow.
        TrackZManager.Holder.INSTANCE.wxLogin("", new ApiCallback<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean result) {
            }

            @Override
            public void onFailure(String msg) {

            }
        });

        //登录，获取UserId和Token
        ServerApi.login(new LogoutRequestListener(activity));
        // Finishes at once without waiting for the login reply; LogoutRequestListener also calls
        // finish when that reply succeeds.
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
