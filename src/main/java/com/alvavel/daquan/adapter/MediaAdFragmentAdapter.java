package com.alvavel.daquan.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.fragment.MediaChildAdFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The pages of a vertical media pager: one MediaChildAdFragment per item of dataList. Each item
 * keeps its page id until itemCache is cleared, so a refreshed list gets new pages.
 */
public class MediaAdFragmentAdapter extends FragmentStateAdapter {
    public ArrayList<MediaDetailsInfo> dataList;
    public int mediaType;
    /** The shown page; the page built at this position starts its video at once. */
    public int currentPosition = -1;
    /** The pages built so far, by position. */
    public Map<Integer, MediaChildAdFragment> fragmentMap = new HashMap<>();
    /** The page id of each item. */
    public Map<MediaDetailsInfo, Long> itemCache = new HashMap<>();
    public long nextItemId = 0;

    public MediaAdFragmentAdapter(Fragment fragment, ArrayList<MediaDetailsInfo> dataList, int mediaType) {
        super(fragment);
        this.dataList = dataList;
        this.mediaType = mediaType;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        MediaDetailsInfo info = dataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", mediaType);
        bundle.putSerializable("data", info);
        bundle.putInt("position", position);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putString("likeCount", info.likeCount);
        MediaChildAdFragment fragment = new MediaChildAdFragment();
        fragment.setArguments(bundle);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        MediaDetailsInfo info = dataList.get(position);
        if (!itemCache.containsKey(info)) {
            itemCache.put(info, nextItemId++);
        }
        return itemCache.get(info);
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemCache.containsValue(itemId);
    }

    /** Starts the video of the page at position when it is already built. */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        MediaChildAdFragment fragment = fragmentMap.get(position);
        if (fragment != null && fragment.videoPlayer != null) {
            fragment.videoPlayer.setUp(fragment.mediaInfo.getMovUrl(), fragment.mediaInfo.getTitle(), 0);
            fragment.videoPlayer.startVideo();
        }
    }
}
