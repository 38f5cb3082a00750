package app.ui.listeners;

import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import ads.AdWallpaperManager;

import app.userstore.LocalDataStore;

import cn.jzvd.Jzvd;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.fragment.MediaFragment;
import com.alvavel.daquan.net.ServerApi;

/**
 * Drives the media pager on each page change: paging in more results, interstitial ads, preloading
 * the next video and reporting watches.
 */
public class MediaPageChangeListener extends ViewPager2.OnPageChangeCallback{

    public final MediaFragment mediaFragment;

    public MediaPageChangeListener(MediaFragment mediaFragment) {
        this.mediaFragment = mediaFragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
            // Reselecting the current page does not count as a page change.
            if(mediaFragment.position != position)
                mediaFragment.pageChangeCount++;
            mediaFragment.position = position;
            mediaFragment.adapter.setCurrentPosition(position);

            System.out.println("onPageSelected===" + position);

            // Load the next page once the last item is shown
            if (mediaFragment.position == mediaFragment.mediaList.size() - 1 && !mediaFragment.isLastPage && mediaFragment.page != -1) {
                // Runs only on the last item. isLastPage holds the server's last-page flag, and
                // a page of -1 stops any further loading.
                mediaFragment.page++;
                ServerApi.getResourceListByCategoryId(mediaFragment.mediaType, mediaFragment.page, mediaFragment.categoryId, new MediaListResponseListener(mediaFragment));
            }

            // An interstitial loads every getForceAdICount() page changes, e.g. a count of 3 loads
            // on the 3rd, 6th and 9th change. The count must be non-zero, since modulo by zero
            // throws.
            if (mediaFragment.pageChangeCount % LocalDataStore.getAppConfig(mediaFragment.getActivity()).getForceAdICount() == 0) {
                new AdWallpaperManager(mediaFragment.getActivity()).loadInsertAd();
            }
            // Preload the next video
            int nextIndex = position + 1;
            // Only layout type 0 items are preloaded, and only when the URL starts with "http".
            if (nextIndex < mediaFragment.mediaList.size() && mediaFragment.mediaList.get(nextIndex).getLayoutType() == 0) {
                String url = mediaFragment.mediaList.get(nextIndex).getMovUrl();
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    MyApplication.getProxyServer(mediaFragment.getActivity()).preload(url, 10);
                }
            }
            // Layout type 0 items report a watch and store their id and media type in
            // application-wide fields. Other items, and the page 0 that an emptied pager selects,
            // release the players instead.
            if (position < mediaFragment.mediaList.size() && mediaFragment.mediaList.get(position).getLayoutType() == 0) {
                ServerApi.postServerWatch("" + mediaFragment.mediaType, mediaFragment.mediaList.get(position).getId());
                MyApplication.lastMediaId = mediaFragment.mediaList.get(position).getId();
                MyApplication.lastMediaType = mediaFragment.mediaType;
            } else {
                Jzvd.releaseAllVideos();
            }

    }

}
