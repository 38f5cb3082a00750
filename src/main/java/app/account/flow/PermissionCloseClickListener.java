/*
 * Closes the permission settings screen on click by finishing the held PermissionSettingActivity,
 * which returns the user to the screen beneath it.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.PermissionSettingActivity;

public final class PermissionCloseClickListener implements View.OnClickListener {
    public final PermissionSettingActivity activity;

    public PermissionCloseClickListener(PermissionSettingActivity permissionSettingActivity) {
        this.activity = permissionSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
