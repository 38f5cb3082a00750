/*
 * Applies a media page reply to a HomeChildFragment by appending the items to its mediaList and
 * refreshing its MediaAdFragmentAdapter. The body is read as a VideoListBean when mediaType is 0
 * and as an ImageListBean otherwise. A reply that arrives while the swipe-refresh spinner is
 * showing first wipes the list and the adapter's fragment map and item cache, so a pull-to-refresh
 * replaces the data instead of adding to it. Both the success and error handlers stop the spinner.
 */
package app.ui.listeners;

import com.alvavel.daquan.adapter.MediaAdFragmentAdapter;
import com.alvavel.daquan.bean.ImageListBean;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.VideoListBean;
import com.alvavel.daquan.fragment.HomeChildFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class HomeChildResponseListener implements OnResponseListener {
    
    public final HomeChildFragment fragment;
    
    /**
     * Constructor for HomeChildResponseListener.
     * @param fragment The fragment that owns this response handler.
     */
    public HomeChildResponseListener(final HomeChildFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(String code, String message, String errorBody) {
        // On an error the list stays as it is and only the spinner is stopped.
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
    
    @Override
    public void onSuccess(final Object body) {
        // The spinner is checked before anything stops it, because its state is what marks this
        // reply as a refresh.
        if (this.fragment.swipeRefreshLayout.isRefreshing()) {
            this.fragment.mediaList.clear();
            MediaAdFragmentAdapter adapter = this.fragment.adapter;
            adapter.fragmentMap.clear();
            adapter.itemCache.clear();
            adapter.notifyDataSetChanged();
        }
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        if (this.fragment.mediaType == 0) {
            final VideoListBean videoListBean = (VideoListBean) body;
            if (videoListBean != null) {
                list = videoListBean.getList();
            }
        } else {
            final ImageListBean imageListBean = (ImageListBean) body;
            if (imageListBean != null) {
                list = imageListBean.getPhotoList();
            }
        }
        // A null or empty page adds nothing; only the spinner is stopped.
        if (list != null && list.size() > 0) {
            final int oldSize = this.fragment.mediaList.size();
            this.fragment.mediaList.addAll(list);
            System.out.println("oldSize = " + oldSize);
            MediaAdFragmentAdapter adapter = this.fragment.adapter;
            ArrayList<MediaDetailsInfo> mediaList = this.fragment.mediaList;
            if (mediaList != null) {
                // The adapter is pointed at the fragment's own list object, so later appends to
                // mediaList are also the adapter's data.
                adapter.dataList = mediaList;
            }
            adapter.notifyDataSetChanged();
        }
        // Stopped last, so the isRefreshing check above still sees the spinner running for this
        // reply.
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
