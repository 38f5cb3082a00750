/*
 * Explanation PermissionX shows before it asks again for the write-settings permission; confirming
 * repeats the request for deniedList.
 */
package app.listeners.core.call.fragment;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

// 권한 요청 전 이유 설명 대화상자
public final class WriteSettingsRationaleListener implements ExplainReasonCallback {
    @Override
    public final void onExplainReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "设置来电铃声需要修改系统设置的权限", "确定", "取消");
    }
}
