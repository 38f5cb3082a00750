/*
 * Flips the clicked view's selected state first, even without a callback, then passes the bean and
 * the new state to onPlayClick. For example, clicking an unselected view passes true.
 */
package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.MusicPageAdapter;
import com.alvavel.daquan.bean.MusicBean;

import kotlin.jvm.functions.Function2;

final public class MusicSelectClickListener implements View.OnClickListener {
    public final MusicPageAdapter adapter;
    public final MusicBean bean;

    public MusicSelectClickListener(MusicPageAdapter adapter, MusicBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        v.setSelected(!v.isSelected());
        Function2 onPlayClick = adapter.getOnPlayClick();
        if (onPlayClick != null) {
            onPlayClick.invoke(bean, v.isSelected());
        }
    }
}
