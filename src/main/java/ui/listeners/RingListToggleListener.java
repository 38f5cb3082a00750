/*
 * Toggles one ring list's id in the adapter's selectedIds on click. The view's current selected
 * state decides the step: selected removes the id, unselected adds it. It then has the adapter
 * rebind that position and calls onSelectionChanged when set. The view's own state is not changed
 * here.
 */
package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.RingListSelectAdapter;
import com.alvavel.daquan.bean.RingListDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final public class RingListToggleListener implements View.OnClickListener {
    public final RingListSelectAdapter adapter;
    public final RingListDetails details;
    public final int position;

    public RingListToggleListener(RingListSelectAdapter adapter, RingListDetails details, int position) {
        this.adapter = adapter;
        this.details = details;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (v.isSelected()) {
            adapter.selectedIds.remove(details.getId());
        } else {
            adapter.selectedIds.add(details.getId());
        }
        adapter.notifyItemChanged(position);
        Function0<Unit> onSelectionChanged = adapter.onSelectionChanged;
        if (onSelectionChanged != null) {
            onSelectionChanged.invoke();
        }
    }
}
