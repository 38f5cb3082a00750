/*
 * Permission-check action that asks for both external storage permissions in one system request
 * from PlayMusicActivity.
 */
package app.account.flow;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

/**
 * 请求存储权限
 */
public final class StoragePermissionListener implements PermissionCheckDialog.ActionListener {
    public final PlayMusicActivity activity;

    public StoragePermissionListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Both permissions go in one request, so the user sees them together, and the result arrays
     * list them in this order.
     */
    @Override
    public final void onAction() {
        // The player receives the result under request code 10001.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
    }
}
