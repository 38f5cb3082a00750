/*
 * Permission-dialog action that starts the system settings screen for all-files access. The intent
 * carries no package data and asks for no result, so the activity learns the outcome only by
 * checking again.
 */
package app.account.flow;

import android.content.Intent;
import android.provider.Settings;

import com.alvavel.daquan.activity.SearchMusicActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

/**
 * 打开所有文件访问权限设置页
 */
public final class SearchMusicManageFilesPermissionListener implements PermissionCheckDialog.ActionListener {
    public final SearchMusicActivity activity;

    public SearchMusicManageFilesPermissionListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
    }
}
