/*
 * Forwards a click to the adapter's item click callback with the bound details and does nothing
 * while that callback is null. The callback is read on each click.
 */
package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.RingListSelectAdapter;
import com.alvavel.daquan.bean.RingListDetails;

import kotlin.jvm.functions.Function1;

final public class RingSelectClickListener implements View.OnClickListener {
    public final RingListSelectAdapter adapter;
    public final RingListDetails details;

    public RingSelectClickListener(RingListSelectAdapter adapter, RingListDetails details) {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public final void onClick(View v) {
        Function1 onItemClick = adapter.getItemClickListener();
        if (onItemClick != null) {
            onItemClick.invoke(details);
        }
    }
}
