/*
 * Pairs with LockScreenDenyListener: the stored flag and the row's enabled state get the same
 * value, so the list matches what was saved.
 */
package app.listeners.core.call.fragment;

import android.content.DialogInterface;

import com.alvavel.daquan.call.fragment.PermissionFragment;
import com.tencent.mmkv.MMKV;

// 잠금화면 표시 확인 대화상자: position3 저장 후 행 갱신 (켜짐)
public final class LockScreenConfirmListener implements DialogInterface.OnClickListener {
    public final PermissionFragment fragment;

    public LockScreenConfirmListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The key is written first; index 3 of getItems() must be the lock-screen row for the
        // stored flag and the row to agree.
        MMKV.defaultMMKV().encode("position3", true);
        fragment.getItems().get(3).setEnabled(true);
        fragment.getAdapter().notifyItemChanged(3);
    }
}
