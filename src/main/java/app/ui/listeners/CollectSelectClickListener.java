/*
 * Switches a CollectFragment's list between cleared and fully selected, using the clicked view's
 * selected state to decide which applies. Both branches fetch recyclerList's adapter and act only
 * when it is a RingSelectAdapter; any other adapter, or none, makes the click a no-op.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.adapter.RingSelectAdapter;
import com.alvavel.daquan.fragment.CollectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CollectSelectClickListener implements View.OnClickListener {
    public final CollectFragment fragment;

    @Override
    public final void onClick(View view) {
        // A selected view means this click clears the selection; this listener never sets the
        // view's selected flag itself.
        if (view.isSelected()) {
            // Clear Selection
            RingSelectAdapter adapter = null;
            RecyclerView.Adapter genericAdapter = fragment.getBinding().recyclerList.getAdapter();
            if (genericAdapter instanceof RingSelectAdapter) {
                adapter = (RingSelectAdapter) genericAdapter;
            }
            if (adapter != null) {
                // The id set is cleared before notifying so that every row redraws unchecked;
                // onSelectionChanged then runs so its owner sees the change, and is skipped when
                // null.
                adapter.selectedIds.clear();
                adapter.notifyDataSetChanged();
                Function0<Unit> onSelectionChanged = adapter.onSelectionChanged;
                if (onSelectionChanged != null) {
                    onSelectionChanged.invoke();
                }
            }
        } else {
            // Select All
            RingSelectAdapter adapter = null;
            RecyclerView.Adapter genericAdapter = fragment.getBinding().recyclerList.getAdapter();
            if (genericAdapter instanceof RingSelectAdapter) {
                adapter = (RingSelectAdapter) genericAdapter;
            }
            if (adapter != null) {
                // All select-all work is left to the adapter's selectAll; unlike the clear branch,
                // nothing is notified or called back here.
                adapter.selectAll();
            }
        }
    }

    public CollectSelectClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }
}
