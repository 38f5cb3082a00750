/*
 * Permission-dialog action for the ring list edit screen that asks for write and read external
 * storage in one request. The result arrives in the activity's permission callback with request
 * code 100.
 */
package app.account.flow;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.alvavel.daquan.activity.EditRingListActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

/**
 * 请求存储权限
 */
public final class EditRingListPermissionListener implements PermissionCheckDialog.ActionListener {
    public final EditRingListActivity activity;

    public EditRingListPermissionListener(EditRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
    }
}
