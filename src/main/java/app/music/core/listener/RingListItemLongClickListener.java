/*
 * Routes a long press to RingListChildClickListener as if the row's saveBtn child had been tapped,
 * building a fresh listener for each press.
 */
package app.music.core.listener;

import android.view.View;

import com.alvavel.daquan.R;
import com.alvavel.daquan.activity.RingListDetailsActivity;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;

import app.account.flow.RingListChildClickListener;

/**
 * 清单详情页条目长按: opens the same menu as the row's menu button.
 */
public class RingListItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    public final RingListDetailsActivity activity;

    public RingListItemLongClickListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        new RingListChildClickListener(activity).onItemChildClick(adapter, view.findViewById(R.id.saveBtn), position);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
