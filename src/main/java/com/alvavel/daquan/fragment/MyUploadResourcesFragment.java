/*
 * Pages through the user's uploads in a three-column grid. page names the page to ask for: the
 * first request asks for page 1 and each load-more asks for the next one. A refresh empties the
 * grid, turns load-more back on and starts again at page 1. Every request gets a new
 * UploadResourcesResponseListener that holds this fragment.
 */
package com.alvavel.daquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.LocalImageListAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.net.ServerApi;

import app.ui.listeners.UploadResourcesResponseListener;

import java.util.ArrayList;

/**
 * The user's uploaded videos ("type" 0) or wallpapers (type 1) in a grid, page by page, with
 * pull-to-refresh. UploadResourcesResponseListener appends each page.
 */
public class MyUploadResourcesFragment extends Fragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public LocalImageListAdapter adapter;
    public int mediaType = 0;
    public boolean isLastPage = false;
    /**
     * Page numbers start at 1, not 0.
     */
    public int page = 1;
    public ArrayList<MediaDetailsInfo> items = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_grid, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        if (getArguments() != null) {
            mediaType = getArguments().getInt("type", 0);
        }
        adapter = new LocalImageListAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                // Load-more is turned back on, so that scrolling down after the refresh can ask
                // for page 2 again.
                adapter.setEnableLoadMore(true);
                // Reset before the request so that the refresh asks for page 1; after two
                // load-mores page is 3, and this sets it back to 1.
                page = 1;
                ServerApi.getUploadResources(mediaType, page, new UploadResourcesResponseListener(MyUploadResourcesFragment.this));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While load-more is off, the scroll event is ignored and page is not raised.
                if (adapter.loadMoreEnabled) {
                    // page is raised before the call, so from 1 the first load-more asks for page
                    // 2.
                    page++;
                    ServerApi.getUploadResources(mediaType, page, new UploadResourcesResponseListener(MyUploadResourcesFragment.this));
                }
            }
        }, recyclerView);
        ServerApi.getUploadResources(mediaType, page, new UploadResourcesResponseListener(this));
        return view;
    }
}
