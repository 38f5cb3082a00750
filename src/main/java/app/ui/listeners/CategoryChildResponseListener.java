/*
 * Handles the result of a category list request for CategoryChildFragment. It unwraps a video or
 * image bean according to the fragment's type and stores the server's last-page flag on the
 * fragment. It then shuffles the new items, flags those whose id matches the locally saved
 * wallpaper collection, and appends them to the adapter. Both callbacks stop the refresh spinner
 * and end the adapter's pending load-more.
 */
package app.ui.listeners;

import com.alvavel.daquan.bean.ImageListBean;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.VideoListBean;
import com.alvavel.daquan.fragment.CategoryChildFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.util.ArrayList;
import java.util.Collections;

import app.userstore.LocalDataStore;

public class CategoryChildResponseListener implements OnResponseListener {
    public final CategoryChildFragment categoryChildFragment;

    public CategoryChildResponseListener(CategoryChildFragment categoryChildFragment) {
        this.categoryChildFragment = categoryChildFragment;
    }

    @Override
    public void onSuccess(Object object) {
        // Starts empty, so a null bean skips the append step and takes the empty-result branch
        // below.
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        // type 0 expects a VideoListBean and any other type an ImageListBean. A null bean keeps
        // the previous isLastPage value.
        if (categoryChildFragment.type == 0) {
            VideoListBean videoListBean = (VideoListBean) object;
            if (videoListBean != null) {
                // isLastPage is inverted further down to enable or
                // disable load-more.
                categoryChildFragment.isLastPage = videoListBean.isLastPage();
                list = videoListBean.getList();
            }
        } else {
            ImageListBean imageList = (ImageListBean) object;
            if (imageList != null) {
                categoryChildFragment.isLastPage = imageList.isLastPage();
                list = imageList.getPhotoList();
            }
        }

        if (list != null && list.size() > 0) {
            categoryChildFragment.adapter.finishLoadMore();
            // Only the incoming page is shuffled, so items already in the adapter keep their
            // order.
            Collections.shuffle(list);
            // Mark the items that are already in the saved collection
            ArrayList<MediaDetailsInfo> saveList = LocalDataStore.getWallpaperCollect(categoryChildFragment.requireContext());
            for (int i = 0; i < list.size(); i++) {
                // Each item is cleared first and set only on an id match. For example, with saved
                // ids {7, 9} and incoming ids {9, 4}, only the item with id 9 ends up liked.
                list.get(i).setLike(false);
                for (int j = 0; j < saveList.size(); j++) {
                    if (saveList.get(j).getId().equals(list.get(i).getId())) {
                        list.get(i).setLike(true);
                        break;
                    }
                }
            }
            categoryChildFragment.adapter.addData(list);
        } else {
            categoryChildFragment.adapter.finishLoadMore();
            // The statement after this branch sets the final load-more state from isLastPage
            // either way, so an empty page that is not the last keeps load-more on.
            categoryChildFragment.adapter.setLoadMoreEnabled(false);
        }
        categoryChildFragment.adapter.setLoadMoreEnabled(!categoryChildFragment.isLastPage);

        categoryChildFragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String code, String message, String data) {
        // Only the spinner and the load-more indicator are reset. isLastPage and the adapter's
        // data keep their values.
        categoryChildFragment.refreshLayout.setRefreshing(false);

        categoryChildFragment.adapter.finishLoadMore();
    }

}
