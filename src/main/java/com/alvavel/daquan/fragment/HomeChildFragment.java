/*
 * Shows one page of the home screen: a vertical ViewPager2 of media items for a type read from the
 * arguments, with pull-to-refresh. onCreateView builds the adapter over mediaList and then asks
 * ServerApi for the first list of that type. A HomeChildResponseListener receives this fragment,
 * whose public fields expose the list, adapter and refresh layout. Page changes and onSelected
 * both report the shown position to the adapter, and onPause releases Jzvd videos.
 */
package com.alvavel.daquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.MediaAdFragmentAdapter;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.net.ServerApi;

import app.ui.listeners.HomeChildResponseListener;

import java.util.ArrayList;

/**
 * One home page: a vertical pager of the first videos (type 0) or wallpapers (type 1), each page
 * a MediaChildAdFragment, with pull-to-refresh.
 */
public class HomeChildFragment extends Fragment {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewPager2 viewPager2;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public MediaAdFragmentAdapter adapter;
    /**
     * Stays 0 unless the arguments carry an int under "type". It is read before the adapter is
     * built and before either request is made.
     */
    public int mediaType = 0;
    public boolean animationToggled = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        viewPager2 = view.findViewById(R.id.viewPager2);
        // Without arguments, or when the key is missing, the type stays 0.
        if (getArguments() != null) {
            mediaType = getArguments().getInt("type", 0);
        }
        // Built only after mediaType is known, because the adapter receives the type when it is
        // created.
        adapter = new MediaAdFragmentAdapter(this, mediaList, mediaType);
        viewPager2.setAdapter(adapter);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Each time a page becomes selected, the adapter is told its position.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                adapter.setCurrentPosition(position);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks again for the first list of the same type, with a new listener holding this
                // fragment.
                ServerApi.getFirstHomeResourceListByType(mediaType, new HomeChildResponseListener(HomeChildFragment.this));
            }
        });
        // The first load runs on every view creation, so recreating the view requests the list
        // again.
        ServerApi.getFirstHomeResourceListByType(mediaType, new HomeChildResponseListener(this));
        return view;
    }

    /** This page's tab was selected: its shown video plays again (leaving the tab released it). */
    public void onSelected() {
        // Reads adapter and viewPager2, which are set in onCreateView. Calling this before the
        // view exists throws NullPointerException.
        adapter.setCurrentPosition(viewPager2.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();
        // A static call, so it is not limited to this page's players; it runs on every pause.
        Jzvd.releaseAllVideos();
    }
}
