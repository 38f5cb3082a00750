/*
 * Shows one category's media items in a two-column grid that supports pull-to-refresh and paging.
 * The "type" and "categoryId" arguments are read once when the view is created and are then sent
 * with every request and every detail launch. The shared page counter drives all three paths: the
 * first load uses page 1, refresh resets it to 1, and load-more increments it. Each request passes
 * this fragment to a new CategoryChildResponseListener.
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
import com.alvavel.daquan.activity.MediaDetailsActivity;
import com.alvavel.daquan.adapter.CategoryChildListAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.net.ServerApi;

import app.ui.listeners.CategoryChildResponseListener;

import java.util.ArrayList;

public class CategoryChildFragment extends Fragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public CategoryChildListAdapter adapter;
    /**
     * Taken from the "type" argument, or 0 if there are no arguments; it is given to the adapter,
     * each server request and the detail screen.
     */
    public int type = 0;
    public ArrayList<MediaDetailsInfo> items = new ArrayList<>();
    /**
     * One-based page number; it is also passed to the detail screen, so it always reflects the
     * last page requested.
     */
    public int page = 1;
    public boolean isLastPage = false;
    public int categoryId = 0;
    
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_child, null);
        recyclerView = view.findViewById(R.id.category_recycler_view);
        refreshLayout = view.findViewById(R.id.category_refresh_view);
        // With no arguments, both type and categoryId stay 0 and the request is made for those
        // values.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            categoryId = getArguments().getInt("categoryId", 0);
        }
        /** 创建列表布局 */
        items.clear();
        // The adapter is built over the same items list that the span lookup and click handler
        // read by position.
        adapter = new CategoryChildListAdapter(items, type);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // An item with layout type 0 fills a whole row (2 of 2 spans); any other type takes one
        // span, so two such items share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).getLayoutType() == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        
        /** 设置刷新功能 */
        refreshLayout.setOnRefreshListener(mOnRefreshListener);

        /** 设置加载更多 */
        adapter.setOnLoadMoreListener(mLoadMore, recyclerView);

        /** 点击事件 */
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int layoutType = items.get(position).getLayoutType();
                // Only layout type 0 items open the detail screen, which receives the whole list,
                // the tapped position, the current page and the category.
                if (layoutType == 0) {
                    MediaDetailsActivity.start(getActivity(), type, items, position, page, categoryId);
                }
            }
        };
        /** 获取分类数据 */
        ServerApi.getResourceListByCategoryId(type, page, categoryId, new CategoryChildResponseListener(this));
        return view;
    }

    /** 刷新 */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The old items are cleared and the list redrawn before the reload, so stale entries
            // are gone while page 1 is fetched.
            adapter.data.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            // Turns load-more back on in case it was switched off after an earlier last page.
            adapter.setEnableLoadMore(true);
            ServerApi.getResourceListByCategoryId(type, page, categoryId, new CategoryChildResponseListener(CategoryChildFragment.this));
        }
    };

    /** 加载更多 */
    private BaseQuickAdapter.OnLoadMoreListener mLoadMore = new BaseQuickAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is incremented only while load-more is enabled, so the first load-more
            // after page 1 asks for page 2.
            if (adapter.loadMoreEnabled) {
                page++;
                ServerApi.getResourceListByCategoryId(type, page, categoryId, new CategoryChildResponseListener(CategoryChildFragment.this));
            }
        }
    };
    
}
