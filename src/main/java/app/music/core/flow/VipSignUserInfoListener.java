/*
 * Either reply closes the sign page through VipSignActivity.finishActivity; only success first
 * replaces the app-wide user.
 */
package app.music.core.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.VipSignActivity;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

/**
 * Stores the user as the server has it after signing, then closes the sign page.
 */
public final class VipSignUserInfoListener implements OnResponseListener {
    public final VipSignActivity activity;

    public VipSignUserInfoListener(VipSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The user is stored before finishing, so it is already updated when the page closes.
        MyApplication.setUserInfo((UserInfo) data);
        VipSignActivity.finishActivity(activity);
    }

    @Override
    public void onError(String code, String message, String data) {
        // A failed refetch leaves the stored user as it was, with no message.
        VipSignActivity.finishActivity(activity);
    }
}
