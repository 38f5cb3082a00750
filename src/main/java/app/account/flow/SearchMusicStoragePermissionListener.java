/*
 * Permission-dialog action for the music search screen that requests write and read external
 * storage together. The result reaches the activity's permission callback with request code 10001,
 * apart from the codes 100 and 0 used by the ring list screens.
 */
package app.account.flow;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.alvavel.daquan.activity.SearchMusicActivity;
import com.alvavel.daquan.dialog.PermissionCheckDialog;

/**
 * 请求存储权限
 */
public final class SearchMusicStoragePermissionListener implements PermissionCheckDialog.ActionListener {
    public final SearchMusicActivity activity;

    public SearchMusicStoragePermissionListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
    }
}
