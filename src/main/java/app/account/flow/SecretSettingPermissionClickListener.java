/*
 * Click handler that starts PermissionSettingActivity from SecretSettingActivity with an explicit
 * intent and no extras. The calling activity is not finished, so going back returns to it.
 */
package app.account.flow;

import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.activity.PermissionSettingActivity;
import com.alvavel.daquan.activity.SecretSettingActivity;

/**
 * 打开权限设置页
 */
public final class SecretSettingPermissionClickListener implements View.OnClickListener {
    public final SecretSettingActivity activity;

    public SecretSettingPermissionClickListener(SecretSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PermissionSettingActivity.class));
    }
}
