/*
 * Handles a page of a MyUploadResourcesFragment's uploaded media, read as a VideoListBean when
 * mediaType is 0 and as an ImageListBean otherwise. It stores the page's isLastPage on the
 * fragment and appends any items to the load-more adapter. Both the success and error handlers end
 * load-more and stop the swipe-refresh spinner.
 */
package app.ui.listeners;

import com.alvavel.daquan.bean.ImageListBean;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.VideoListBean;
import com.alvavel.daquan.fragment.MyUploadResourcesFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class UploadResourcesResponseListener implements OnResponseListener {
    
    public final MyUploadResourcesFragment fragment;
    
    public UploadResourcesResponseListener(final MyUploadResourcesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(String code, String message, String errorBody) {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.adapter.finishLoadMore();
    }
    
    @Override
    public void onSuccess(final Object body) {
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        if (this.fragment.mediaType == 0) {
            final VideoListBean videoListBean = (VideoListBean) body;
            if (videoListBean != null) {
                // isLastPage is updated only when the body is non-null; a null body keeps the
                // previous value, which then decides whether load-more stays on below.
                this.fragment.isLastPage = videoListBean.isLastPage();
                list = videoListBean.getList();
            }
        } else {
            final ImageListBean imageListBean = (ImageListBean) body;
            if (imageListBean != null) {
                this.fragment.isLastPage = imageListBean.isLastPage();
                list = imageListBean.getPhotoList();
            }
        }
        // A null or empty list takes the else branch, for example a last page with no items:
        // load-more is finished and switched off.
        if (list != null && list.size() > 0) {
            this.fragment.adapter.finishLoadMore();
            this.fragment.adapter.addData(list);
        } else {
            this.fragment.adapter.finishLoadMore();
            this.fragment.adapter.setLoadMoreEnabled(false);
        }
        // Runs after both branches, so this call overrides the setLoadMoreEnabled(false) made for an empty list.
        this.fragment.adapter.setLoadMoreEnabled(!this.fragment.isLastPage);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
