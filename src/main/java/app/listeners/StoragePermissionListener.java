/*
 * Asks for external storage write and read permission in a single request, as the action of the
 * main screen's permission dialog.
 */
package app.listeners;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

// 저장소 읽기/쓰기 권한 요청
public final class StoragePermissionListener implements PermissionCheckDialog.ActionListener {
    public final MainActivity activity;

    public StoragePermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // The answer arrives in the activity's onRequestPermissionsResult with request code 10001.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                10001);
    }
}
