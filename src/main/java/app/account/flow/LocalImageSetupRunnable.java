/*
 * When run, builds the local image grid: an adapter over the activity's image list, a three-column
 * layout, and a tap handler that opens ImageDetailsActivity.
 */
package app.account.flow;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alvavel.daquan.activity.ImageDetailsActivity;
import com.alvavel.daquan.activity.LocalImageListActivity;
import com.alvavel.daquan.adapter.LocalImageListAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;

public class LocalImageSetupRunnable implements Runnable {
    public final LocalImageListActivity activity;

    public LocalImageSetupRunnable(LocalImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter = new LocalImageListAdapter(activity.imageList);
        // Three columns: e.g. 7 images fill rows of 3, 3 and 1, and position 4 is the middle cell
        // of the second row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        activity.recyclerView.setLayoutManager(layoutManager);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list goes under the key videos, and the tapped index goes under
                // position.
                activity.startActivity(new Intent(activity, ImageDetailsActivity.class).putExtra("videos", activity.imageList).putExtra("position", position));
            }
        };
    }
}
