/*
 * Pairs with AutoStartConfirmListener: the stored flag and the row's enabled state get the same
 * value, so the list matches what was saved.
 */
package app.listeners.core.call.fragment;

import android.content.DialogInterface;

import com.alvavel.daquan.call.fragment.PermissionFragment;
import com.tencent.mmkv.MMKV;

// 자동 시작 확인 대화상자: position4 저장 후 행 갱신 (꺼짐)
public final class AutoStartDenyListener implements DialogInterface.OnClickListener {
    public final PermissionFragment fragment;

    public AutoStartDenyListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The key is written first; index 4 of getItems() must be the auto-start row for the
        // stored flag and the row to agree.
        MMKV.defaultMMKV().encode("position4", false);
        fragment.getItems().get(4).setEnabled(false);
        fragment.getAdapter().notifyItemChanged(4);
    }
}
