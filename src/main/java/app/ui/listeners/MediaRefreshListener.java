/*
 * Handles pull-to-refresh for a MediaFragment by restarting paging at page 1. It resets
 * isLastPage, clears and redraws the list, and requests the first page for the fragment's
 * mediaType and categoryId through a MediaListResponseListener.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvavel.daquan.fragment.MediaFragment;
import com.alvavel.daquan.net.ServerApi;

public class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    public final MediaFragment fragment;
    
    public MediaRefreshListener(final MediaFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        // A page value of -1 blocks refreshing: the spinner is stopped and nothing is requested.
        if (this.fragment.page == -1) {
            this.fragment.swipeRefreshLayout.setRefreshing(false);
        } else {
            this.fragment.isLastPage = false;
            this.fragment.mediaList.clear();
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.page = 1;
            ServerApi.getResourceListByCategoryId(this.fragment.mediaType, 1, this.fragment.categoryId, new MediaListResponseListener(this.fragment));
        }
    }
}
