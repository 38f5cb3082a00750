/*
 * Forwards a click to the adapter's onShareClick callback with the bound bean and does nothing
 * while that callback is null. The callback is read on each click, so one set later still applies.
 */
package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.MusicPageAdapter;
import com.alvavel.daquan.bean.MusicBean;

import kotlin.jvm.functions.Function1;

final public class MusicDetailClickListener implements View.OnClickListener {
    public final MusicPageAdapter adapter;
    public final MusicBean bean;

    public MusicDetailClickListener(MusicPageAdapter adapter, MusicBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        Function1 onShareClick = adapter.getOnShareClick();
        if (onShareClick != null) {
            onShareClick.invoke(bean);
        }
    }
}
