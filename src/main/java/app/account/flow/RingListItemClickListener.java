/*
 * Row tap handler for the ring list detail screen. It opens PlayMusicActivity on the tapped row
 * and passes the adapter's full data list along with it, the same launch as the play option in
 * RingListChildClickListener.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.activity.RingListDetailsActivity;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 清单详情页条目点击
 */
public class RingListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final RingListDetailsActivity activity;

    public RingListItemClickListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayMusicActivity.launch(activity, activity.adapter.data.get(position), (ArrayList) activity.adapter.data);
    }
}
