/*
 * Long-press handler for search results; it reads the row from the activity's musicList, whose
 * order has to match the adapter's positions.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.SearchMusicActivity;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.SetOperationBean;

/**
 * 搜索结果条目长按: sets the row's track as the ringtone (action 7, media type 2)
 */
public class SearchItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    public final SearchMusicActivity activity;

    public SearchItemLongClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // position must be a valid index into musicList.
        MusicBean bean = activity.musicList.get(position);
        activity.onOperation(new SetOperationBean(bean.getId(), bean.getAudioUrl(), 7, 2));
        // Returning true marks the long press as handled.
        return true;
    }
}
