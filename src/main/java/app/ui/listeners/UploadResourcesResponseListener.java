package app.ui.listeners;

import com.alvavel.daquan.bean.ImageListBean;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.VideoListBean;
import com.alvavel.daquan.fragment.MyUploadResourcesFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.util.ArrayList;

/**
 * Handles each page of MyUploadResourcesFragment's upload list; the expected body type depends on
 * the fragment's mediaType.
 */
public class UploadResourcesResponseListener implements OnResponseListener {
    
    public final MyUploadResourcesFragment fragment;
    
    public UploadResourcesResponseListener(final MyUploadResourcesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(String code, String message, String errorBody) {
        // The spinner is stopped on failure as well, so a failed request does not leave it
        // running.
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.adapter.finishLoadMore();
    }
    
    @Override
    public void onSuccess(final Object body) {
        java.util.ArrayList<MediaDetailsInfo> list = new java.util.ArrayList<>();
        // mediaType 0 expects a VideoListBean; any other value expects an ImageListBean. A null
        // body leaves the list empty and isLastPage unchanged.
        if (this.fragment.mediaType == 0) {
            final VideoListBean listBean = (VideoListBean) body;
            if (listBean != null) {
                this.fragment.isLastPage = listBean.isLastPage();
                list = listBean.getList();
            }
        } else {
            final ImageListBean listBean2 = (ImageListBean) body;
            if (listBean2 != null) {
                this.fragment.isLastPage = listBean2.isLastPage();
                list = listBean2.getPhotoList();
            }
        }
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
