/*
 * Forwards a click to the adapter's item click callback with the bound musicBean and does nothing
 * while that callback is null. The callback is read on each click.
 */
package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.RingSelectAdapter;
import com.alvavel.daquan.bean.MusicBean;

import kotlin.jvm.functions.Function1;

final public class RingSelectItemListener implements View.OnClickListener {
    public final RingSelectAdapter adapter;
    public final MusicBean musicBean;

    public RingSelectItemListener(RingSelectAdapter adapter, MusicBean musicBean) {
        this.adapter = adapter;
        this.musicBean = musicBean;
    }

    @Override
    public final void onClick(View v) {
        Function1 onItemClick = adapter.getItemClickListener();
        if (onItemClick != null) {
            onItemClick.invoke(musicBean);
        }
    }
}
