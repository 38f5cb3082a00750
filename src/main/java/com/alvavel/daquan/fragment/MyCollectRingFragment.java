/*
 * Lists the collection in a vertical list. onCreateView inflates a layout whose root is the
 * RecyclerView itself and attaches MyCollectMusicListAdapter, with MyCollectRingFragmentCallback
 * as its tap receiver. It then asks ServerApi for the collection list, and the reply replaces the
 * adapter's dataList. The request is sent again each time the view is made.
 */
package com.alvavel.daquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.MyCollectMusicListAdapter;
import com.alvavel.daquan.bean.MusicListBean;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

/**
 * The user's collected ringtones (the server's collection list); a tap on one plays it in
 * PlayMusicActivity with the whole list.
 */
public class MyCollectRingFragment extends Fragment {
    public MyCollectMusicListAdapter collectAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The cast needs the layout's root element to be a RecyclerView; any other root throws
        // ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_my_collect_ring, container, false);
        collectAdapter = new MyCollectMusicListAdapter();
        collectAdapter.onItemClickListener = new MyCollectRingFragmentCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(collectAdapter);
        ServerApi.getCollectionList(2, 1, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The reply object must be a MusicListBean; a null reply leaves the list as it is.
                MusicListBean musicListBean = (MusicListBean) data;
                if (musicListBean != null) {
                    // The reply's list replaces whatever dataList held, and then the whole list is
                    // redrawn.
                    collectAdapter.dataList = musicListBean.getList();
                    collectAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String code, String message, String errorBody) {
            }
        });
        return recyclerView;
    }

    /** The adapter's tap receiver: it names this fragment for MyCollectMusicClickListener. */
    public static class MyCollectRingFragmentCallback implements MyCollectMusicListAdapter.OnItemClickListener {
        public final MyCollectRingFragment fragment;

        public MyCollectRingFragmentCallback(MyCollectRingFragment fragment) {
            this.fragment = fragment;
        }
    }
}
