/*
 * Opens the system page where the user can let this app change system settings, as the action of
 * the main screen's permission dialog.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

// 시스템 설정 변경 권한 화면 열기
public final class WriteSettingsPermissionListener implements PermissionCheckDialog.ActionListener {
    public final MainActivity activity;

    public WriteSettingsPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI opens the page for this app instead of the list of all apps, and
        // NEW_TASK starts that page in its own task.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
