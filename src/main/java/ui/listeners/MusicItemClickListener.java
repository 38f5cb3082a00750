package ui.listeners;

import android.view.View;

import com.alvavel.daquan.adapter.MusicPageAdapter;
import com.alvavel.daquan.bean.MusicBean;

import kotlin.jvm.functions.Function2;

/**
 * Forwards the click to the adapter's onFavouriteClick with bean and the position given at
 * construction. Does nothing while the callback is null.
 */
final public class MusicItemClickListener implements View.OnClickListener {
    public final MusicPageAdapter adapter;
    public final MusicBean bean;
    public final int position;

    public MusicItemClickListener(MusicPageAdapter adapter, MusicBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Function2 onFavouriteClick = adapter.getOnFavouriteClick();
        if (onFavouriteClick != null) {
            onFavouriteClick.invoke(bean, position);
        }
    }
}
