/*
 * Toggles one music item's id in the adapter's selectedIds on click. The view's current selected
 * state decides the step: selected removes the id, unselected adds it. It then has the adapter
 * rebind that position and calls onSelectionChanged when set.
 */
package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.RingSelectAdapter;
import com.alvavel.daquan.bean.MusicBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final public class RingSelectToggleListener implements View.OnClickListener {
    public final RingSelectAdapter adapter;
    public final MusicBean musicBean;
    public final int position;

    public RingSelectToggleListener(RingSelectAdapter adapter, MusicBean musicBean, int position) {
        this.adapter = adapter;
        this.musicBean = musicBean;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (v.isSelected()) {
            adapter.selectedIds.remove(musicBean.getId());
        } else {
            adapter.selectedIds.add(musicBean.getId());
        }
        adapter.notifyItemChanged(position);
        Function0<Unit> onSelectionChanged = adapter.onSelectionChanged;
        if (onSelectionChanged != null) {
            onSelectionChanged.invoke();
        }
    }
}
