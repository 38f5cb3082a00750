/*
 * Marks the clicked view selected and never clears it, then forwards details to the adapter's item
 * click callback when one is set.
 */
package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.RingListAdapter;
import com.alvavel.daquan.bean.RingListDetails;

import kotlin.jvm.functions.Function1;

final public class RingListClickListener implements View.OnClickListener {
    public final RingListAdapter adapter;
    public final RingListDetails details;

    public RingListClickListener(RingListAdapter adapter, RingListDetails details) {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public final void onClick(View v) {
        v.setSelected(true);
        Function1 onItemClick = adapter.getItemClickListener();
        if (onItemClick != null) {
            onItemClick.invoke(details);
        }
    }
}
