package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.MusicPageAdapter;
import com.alvavel.daquan.bean.MusicBean;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the click to the adapter's onSetRingClick with bean, and does nothing while that callback
 * is null.
 */
final public class MusicShareClickListener implements View.OnClickListener {
    public final MusicPageAdapter adapter;
    public final MusicBean bean;

    public MusicShareClickListener(MusicPageAdapter adapter, MusicBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        Function1 onSetRingClick = adapter.getOnSetRingClick();
        if (onSetRingClick != null) {
            onSetRingClick.invoke(bean);
        }
    }
}
