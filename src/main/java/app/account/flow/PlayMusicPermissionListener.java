/*
 * Opens the system page where the user can let this app modify system settings, as the action of
 * the player screen's permission dialog.
 */
package app.account.flow;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

// 시스템 설정 변경 권한 화면 열기
public final class PlayMusicPermissionListener implements PermissionCheckDialog.ActionListener {
    public final PlayMusicActivity activity;

    public PlayMusicPermissionListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI opens the page for this app directly, and NEW_TASK starts that page in
        // its own task.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
