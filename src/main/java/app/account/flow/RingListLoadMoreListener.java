/*
 * Load-more handler: unless the activity has marked the last page, it increments pageIndex and
 * then calls loadMusicList. On the last page a call does nothing.
 */
package app.account.flow;

import com.alvavel.daquan.activity.RingListDetailsActivity;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;

/**
 * 清单详情页加载更多
 */
public class RingListLoadMoreListener implements BaseQuickAdapter.OnLoadMoreListener {

    public final RingListDetailsActivity activity;

    public RingListLoadMoreListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.lastPage) {
            activity.pageIndex++;
            activity.loadMusicList();
        }
    }
}
