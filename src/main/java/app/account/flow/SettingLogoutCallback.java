/*
 * When the user confirms the logout dialog, sends a logout request with the manager's current
 * token and lets LogoutNavigateListener act on the result; cancelling does nothing.
 */
package app.account.flow;

import com.alvavel.daquan.activity.SettingActivity;

import app.ringlist.ConfirmDialog;
import app.trackz.sdk.ResponseCallback;
import app.trackz.sdk.TrackZManager;

public class SettingLogoutCallback implements ConfirmDialog.ConfirmListener {
    public final SettingActivity activity;

    public SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        TrackZManager manager = TrackZManager.Holder.INSTANCE;
        LogoutNavigateListener listener = new LogoutNavigateListener(activity);
        // The token is read at confirm time.
        manager.api.logout(manager.token).enqueue(new ResponseCallback<>(manager, listener));
    }

    @Override
    public void onCancel() {
    }
}
