package app.account.flow;

import com.alvavel.daquan.activity.LoginByPhoneActivity;
import com.svkj.lib_trackz.bean.UserBean;

import app.music.core.util.ToastUtils;
import sdk.core.net.callback.ApiCallback;

/**
 * A right code signs the number in; the user is then fetched and stored (finishLogin). A wrong
 * code shows the server's message and stores nothing.
 */
public final class VerifyCodeResultListener implements ApiCallback<UserBean> {
    public final LoginByPhoneActivity activity;

    public VerifyCodeResultListener(LoginByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean result) {
        LoginByPhoneActivity.finishLogin(activity);
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showToast(activity, error);
    }
}
