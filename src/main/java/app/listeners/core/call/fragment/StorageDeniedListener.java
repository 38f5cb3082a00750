/*
 * Called by PermissionX for permissions the user denied with no further prompting; the dialog's
 * positive button leads to the app's settings page.
 */
package app.listeners.core.call.fragment;

import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

// 영구 거부된 권한: 앱 설정 화면으로 안내
public final class StorageDeniedListener implements ForwardToSettingsCallback {
    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, "您需要去应用设置中手动开启权限", "去设置", "取消");
    }
}
