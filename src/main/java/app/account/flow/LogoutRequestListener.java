/*
 * Handles the login reply sent after logging out: on success it stores the new token and user id,
 * announces the change on EventBus and closes the settings screen; on error it shows a toast.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.SettingActivity;
import com.alvavel.daquan.bean.EB_UpdateUserInfo;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import app.userstore.LocalDataStore;
import app.music.core.util.ToastUtils;

public class LogoutRequestListener implements OnResponseListener {

    public final SettingActivity activity;

    public LogoutRequestListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String data) {
        ToastUtils.show(activity, "退出登录失败");
    }

    @Override
    public void onSuccess(Object result) {
        LoginNewBean bean = (LoginNewBean) result;
        // A null reply is ignored: no token is saved and the screen stays open.
        if (null != bean) {
            //初始化网络
            Net.get().clear();
            LocalDataStore.saveToken(activity, bean.getAuthorization());
            MyApplication.setUserId(bean.getUserId());
            // Posted only after the token and user id are stored.
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
            activity.finish();
        }
    }
}
