package app.account.flow;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.alvavel.daquan.activity.PermissionSettingActivity;

/**
 * A permission row's toggle: opens the app's page in the system settings, where the permission is
 * granted or taken back; the list is read again when that page returns.
 */
public final class PermissionToggleListener implements View.OnClickListener {
    public final PermissionSettingActivity.PermissionAdapter adapter;

    public PermissionToggleListener(PermissionSettingActivity.PermissionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PermissionSettingActivity activity = (PermissionSettingActivity) adapter.mContext;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.settingsLauncher.launch(intent);
    }
}
