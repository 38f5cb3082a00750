/*
 * Supplies the text PermissionX shows before it asks again for the overlay permission; confirming
 * repeats the request for deniedList.
 */
package app.listeners.core.call.fragment;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

// 권한 요청 전 이유 설명 대화상자
public final class OverlayRationaleListener implements ExplainReasonCallback {
    @Override
    public final void onExplainReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "来电秀需要显示在其他应用上层的权限", "确定", "取消");
    }
}
