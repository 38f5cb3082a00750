/*
 * Login callback that, once a phone login succeeds, either shows a toast to an existing member or
 * opens the VIP page through VipIntentLauncher; a login error also opens the VIP page. The stored
 * source sets the second launch argument: 2 passes null, and any other value passes 2002.
 */
package app.userstore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.account.flow.VipIntentLauncher;
import app.music.core.util.ToastUtils;
import com.alvavel.daquan.MyApplication;

public class LoginPhoneListener implements LoginPhoneUtils.LoginCallback {

    /**
     * Must be an Activity, because both result handlers cast it before launching.
     */
    public final Context context;
    public final int source;

    public LoginPhoneListener(Context context, int source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void onLoginSuccess() {
        Log.d("loginPhoneUtils", "loginSuccess: ");
        if ("1".equals(MyApplication.getUserInfo().getMemberStatus())) {
            ToastUtils.showToast(context, "您已是会员");
        } else {
            new VipIntentLauncher((Activity) context).startVipActivity(false, source ==  2 ? null :  2002, null);
        }
    }

    @Override
    public void onLoginError() {
        Log.d("loginPhoneUtils", "loginError: ");
        new VipIntentLauncher((Activity) context).startVipActivity(false, source ==  2 ? null :  2002, null);
    }

    @Override
    public void onLoginProgress(int progress) {

    }

    @Override
    public void onLoginDismiss() {
    }
}
