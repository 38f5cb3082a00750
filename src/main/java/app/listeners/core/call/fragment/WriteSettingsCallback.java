/*
 * PermissionX result for the write-settings request; the enabled flag of row 1 follows allGranted,
 * in the same way OverlayCallback sets row 0.
 */
package app.listeners.core.call.fragment;

import com.alvavel.daquan.call.fragment.PermissionFragment;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

// 특수 권한 요청 결과로 1번 행 갱신
public final class WriteSettingsCallback implements RequestCallback {
    public final PermissionFragment fragment;

    public WriteSettingsCallback(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        fragment.getItems().get(1).setEnabled(allGranted);
        // Only row 1 is rebound; that index must match the position ItemClickListener uses for the
        // write-settings request.
        fragment.getAdapter().notifyItemChanged(1);
    }
}
