/*
 * Opens the system page for granting all-files access, as the action of the main screen's
 * permission dialog. No package URI is set here, so the general app list opens.
 */
package app.listeners;

import android.content.Intent;
import android.provider.Settings;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

// 모든 파일 접근 권한 화면 열기
public final class AllFilesAccessPermissionListener implements PermissionCheckDialog.ActionListener {
    public final MainActivity activity;

    public AllFilesAccessPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
    }
}
