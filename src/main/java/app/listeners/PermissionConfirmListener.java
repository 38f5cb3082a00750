/*
 * When the user confirms the permission request dialog, queues the listed permissions on the
 * activity's pending stack and starts asking for them one at a time.
 */
package app.listeners;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.dialog.PermissionRequestDialog;

import java.util.List;

public final class PermissionConfirmListener implements PermissionRequestDialog.ConfirmListener {

    public final List<String> permissionList;
    public final MainActivity activity;

    public PermissionConfirmListener(List<String> permissionList, MainActivity activity) {
        this.permissionList = permissionList;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // 권한 목록을 뒤에서부터 스택에 넣음
        for (int i = permissionList.size() - 1; i >= 0; i--) {
            activity.getPendingPermissions().push(permissionList.get(i));
        }
        activity.requestNextPermission();
    }
}
