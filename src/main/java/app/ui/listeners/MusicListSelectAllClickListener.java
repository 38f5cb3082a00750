/*
 * Switches a MusicListFragment's playlist rows between cleared and fully selected, using the
 * clicked view's selected state to decide which applies. The adapter is read from the binding's
 * recyclerView and is used only when it is a RingListSelectAdapter. Select-all is done in place
 * here: every ringtone id goes into the adapter's selectedIds, the list is redrawn, and
 * onSelectionChanged runs if it is set.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.adapter.RingListSelectAdapter;
import com.alvavel.daquan.bean.RingListDetails;
import com.alvavel.daquan.fragment.MusicListFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MusicListSelectAllClickListener implements View.OnClickListener {
    public final MusicListFragment fragment;

    @Override
    public final void onClick(View view) {
        // A selected view means this click clears the selection; this listener does not change the
        // view's selected flag itself.
        if (view.isSelected()) {
            // Clear Selection
            RingListSelectAdapter adapter = null;
            RecyclerView.Adapter genericAdapter = fragment.getBinding().recyclerView.getAdapter();
            if (genericAdapter instanceof RingListSelectAdapter) {
                adapter = (RingListSelectAdapter) genericAdapter;
            }
            if (adapter != null) {
                adapter.selectedIds.clear();
                adapter.notifyDataSetChanged();
                Function0<Unit> onSelectionChanged = adapter.onSelectionChanged;
                if (onSelectionChanged != null) {
                    onSelectionChanged.invoke();
                }
            }
        } else {
            // Select All
            RingListSelectAdapter adapter = null;
            RecyclerView.Adapter genericAdapter = fragment.getBinding().recyclerView.getAdapter();
            if (genericAdapter instanceof RingListSelectAdapter) {
                adapter = (RingListSelectAdapter) genericAdapter;
            }
            if (adapter != null) {
                Set<String> selectedIds = adapter.selectedIds;
                List<? extends RingListDetails> ringtones = adapter.ringtones;
                // The ids are gathered into a list sized to the ringtone count and added with a
                // single addAll; the Set drops ids that are already selected, so pressing
                // select-all twice on 3 rows still leaves 3 ids.
                ArrayList<String> list = new ArrayList<>(ringtones.size());
                Iterator<? extends RingListDetails> it = ringtones.iterator();
                while (it.hasNext()) {
                    list.add(it.next().getId());
                }
                selectedIds.addAll(list);
                adapter.notifyDataSetChanged();
                // In both branches the callback runs after notifyDataSetChanged, and it is skipped
                // when null.
                Function0<Unit> onSelectionChanged = adapter.onSelectionChanged;
                if (onSelectionChanged != null) {
                    onSelectionChanged.invoke();
                }
            }
        }
    }

    public MusicListSelectAllClickListener(MusicListFragment fragment) {
        this.fragment = fragment;
    }
}
