package app.music.core.flow;

import android.content.Intent;
import android.net.Uri;

import com.alvavel.daquan.activity.VipSignActivity;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.music.core.util.ToastUtils;

/**
 * Opens the signing page the server returns; VipSignActivity refetches the user when it comes back
 * (request 10001). Without a page the screen closes.
 */
public final class VipSignListener implements OnResponseListener {
    public final VipSignActivity activity;

    public VipSignListener(VipSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse((String) data)), 10001);
    }

    @Override
    public void onError(String code, String message, String data) {
        ToastUtils.showToast(activity, message);
        VipSignActivity.finishActivity(activity);
    }
}
