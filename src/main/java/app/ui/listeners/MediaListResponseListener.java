/*
 * Appends a page of video or image items, chosen by the fragment's mediaType, to MediaFragment's
 * mediaList and points the pager adapter at that list. MediaPageChangeListener sends the request
 * with this listener when the last item is shown. During an active pull-to-refresh, the adapter's
 * cached fragments and items are dropped before the new data is added.
 */
package app.ui.listeners;

import com.alvavel.daquan.adapter.MediaAdFragmentAdapter;
import com.alvavel.daquan.bean.ImageListBean;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.VideoListBean;
import com.alvavel.daquan.fragment.MediaFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class MediaListResponseListener implements OnResponseListener {

    public final MediaFragment mediaFragment;

    public MediaListResponseListener(MediaFragment mediaFragment) {
        this.mediaFragment = mediaFragment;
    }

    @Override
    public void onSuccess(Object object) {
        // Checked before the spinner is stopped at the end, which is how a refresh response is
        // told apart from a load-more one.
        if (mediaFragment.swipeRefreshLayout.isRefreshing()) {
            mediaFragment.adapter.fragmentMap.clear();
            mediaFragment.adapter.itemCache.clear();
        }
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        if (mediaFragment.mediaType == 0) {
            VideoListBean videoListBean = (VideoListBean) object;
            if (videoListBean != null) {
                mediaFragment.isLastPage = videoListBean.isLastPage();
                list = videoListBean.getList();
            }
        } else {
            ImageListBean imageList = (ImageListBean) object;
            if (imageList != null) {
                mediaFragment.isLastPage = imageList.isLastPage();
                list = imageList.getPhotoList();
            }
        }
        if (list != null && list.size() > 0) {
            // Items are only appended. mediaList itself is not cleared here, even on refresh.
            mediaFragment.mediaList.addAll(list);
            MediaAdFragmentAdapter adapter = mediaFragment.adapter;
            if (mediaFragment.mediaList != null) {
                // The adapter shares the same list object, so later appends to mediaList show up
                // after notifyDataSetChanged.
                adapter.dataList = mediaFragment.mediaList;
            }
            adapter.notifyDataSetChanged();
        }
        mediaFragment.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * On failure only the spinner stops, and page and isLastPage keep their values.
     */
    @Override
    public void onError(String code, String message, String data) {
        mediaFragment.swipeRefreshLayout.setRefreshing(false);
    }

}
