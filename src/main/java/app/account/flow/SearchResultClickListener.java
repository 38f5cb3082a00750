/*
 * Sends a tap on a result row to PlayMusicActivity.launch, passing both the tapped bean and the
 * list it came from.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.activity.SearchMusicActivity;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 搜索结果条目点击: plays the row with the results as the queue
 */
public class SearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SearchMusicActivity activity;

    public SearchResultClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The copy gives the player a snapshot of the list; a later search that changes musicList
        // does not change the queue passed here.
        PlayMusicActivity.launch(activity, activity.musicList.get(position), new ArrayList<>(activity.musicList));
    }
}
