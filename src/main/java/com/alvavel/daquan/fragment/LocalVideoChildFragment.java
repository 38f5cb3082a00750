/*
 * Shows one search's results in a three-column grid. onCreateView reads the type and keyword
 * arguments, binds LocalImageListAdapter to the items list and sends the first search at once. A
 * pull to refresh empties the grid and sends the same search again. Each request gets a new
 * LocalVideoResponseListener that holds this fragment.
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
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.net.ServerApi;

import app.ui.listeners.LocalVideoResponseListener;

import java.util.ArrayList;

/**
 * The videos ("type" 0) or wallpapers (any other type) that the search finds for the "keyword"
 * argument, in a grid with pull-to-refresh. LocalVideoResponseListener fills it from the reply.
 */
public class LocalVideoChildFragment extends Fragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    public LocalImageListAdapter adapter;
    public int mediaType = 0;
    public String keyword;
    public ArrayList<MediaDetailsInfo> items = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_grid, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // With no arguments, the type stays 0 and keyword stays null, and the search is still sent
        // with them.
        if (getArguments() != null) {
            mediaType = getArguments().getInt("type", 0);
            keyword = getArguments().getString("keyword");
        }
        adapter = new LocalImageListAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The grid is emptied and redrawn before the new request, so old results are gone
                // while the reply is awaited.
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                // The listener gets LocalVideoChildFragment.this, because a bare this here would
                // be the refresh listener.
                ServerApi.getResourcesBySearch(mediaType, keyword, new LocalVideoResponseListener(LocalVideoChildFragment.this));
            }
        });
        // This first search runs each time the view is made, not only when the fragment is first
        // created.
        ServerApi.getResourcesBySearch(mediaType, keyword, new LocalVideoResponseListener(this));
        return view;
    }
}
