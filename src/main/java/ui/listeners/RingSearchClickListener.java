package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.RingListSearchAdapter;
import com.alvavel.daquan.bean.MusicBean;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the click to the adapter's itemClickListener with bean, and does nothing while that callback
 * is null.
 */
final public class RingSearchClickListener implements View.OnClickListener {
    public final RingListSearchAdapter adapter;
    public final MusicBean bean;

    public RingSearchClickListener(RingListSearchAdapter adapter, MusicBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        Function1 onItemClick = adapter.getItemClickListener();
        if (onItemClick != null) {
            onItemClick.invoke(bean);
        }
    }
}
