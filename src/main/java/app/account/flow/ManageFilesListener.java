/*
 * Connects PermissionCheckDialog's action to PlayMusicActivity; the grant itself happens in system
 * settings, not in this code.
 */
package app.account.flow;

import android.content.Intent;
import android.provider.Settings;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

/**
 * 打开所有文件访问权限设置页
 */
public final class ManageFilesListener implements PermissionCheckDialog.ActionListener {
    public final PlayMusicActivity activity;

    public ManageFilesListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // This action was added in API 30 and opens the system list of apps, not this app's own
        // entry.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
    }
}
