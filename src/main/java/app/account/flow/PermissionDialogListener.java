/*
 * Confirm handler of the permission request dialog: it loads PlayMusicActivity's permissionStack
 * with the missing permissions and starts the chain of requests.
 */
package app.account.flow;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.dialog.PermissionRequestDialog;

import java.util.ArrayList;

/**
 * 确认后依次申请缺少的权限
 */
public final class PermissionDialogListener implements PermissionRequestDialog.ConfirmListener {
    public final PlayMusicActivity activity;
    /**
     * The permissions still to ask for; an empty list pushes nothing, and onConfirm only calls
     * requestNextPermission.
     */
    public final ArrayList<String> permissionList;

    public PermissionDialogListener(PlayMusicActivity activity, ArrayList<String> permissionList) {
        this.activity = activity;
        this.permissionList = permissionList;
    }

    @Override
    public final void onConfirm() {
        // Pushed from the back, so the first entry of the list is requested first.
        for (int i = permissionList.size() - 1; i >= 0; i--) {
            activity.permissionStack.push(permissionList.get(i));
        }
        activity.requestNextPermission();
    }
}
