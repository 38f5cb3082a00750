/*
 * Subclasses supply a row layout and convert. The adapter inflates rows and routes row clicks and
 * long clicks to the listeners. When the last row is bound while load-more is on and no request is
 * pending, it posts one onLoadMore call. The loading flag, shared by onBindViewHolder,
 * finishLoadMore and setNewData, keeps that to one request per page.
 */
package com.alvavel.daquan.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout: convert fills a row, clicks on a row or on its
 * registered child views reach the listeners, and binding the last row while load-more is on
 * asks the load-more listener for the next page.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public List<T> data;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first row is created.
     */
    public Context mContext;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public boolean loadMoreEnabled;
    private final int layoutResId;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and addData need no null checks.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        // Every holder is created as a plain BaseViewHolder, so K must be BaseViewHolder itself
        // for this cast to hold where the holder is used.
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getBindingAdapterPosition();
                // With no listener or a stale position this returns false, so the long press is
                // not consumed.
                return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
        // With 20 rows, binding position 19 triggers it; loading then blocks further triggers
        // until finishLoadMore or setNewData clears it.
        if (position == data.size() - 1 && loadMoreEnabled && !loading && onLoadMoreListener != null) {
            loading = true;
            // Posted so the listener runs after the bind, because adding rows during layout would
            // make RecyclerView throw.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.onLoadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnabled = true;
    }

    public void setEnableLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** The requested page has arrived (or failed): the next last-row bind may ask again. */
    public void finishLoadMore() {
        loading = false;
    }

    public void loadMoreComplete() {
        finishLoadMore();
    }

    public void addData(List<T> newData) {
        // With 10 rows and 5 added, rows 10 to 14 are announced as inserted.
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /** Replaces the rows with the given ones, keeping the same list object. */
    public void replaceData(Collection<? extends T> newData) {
        // Clearing data when it is also newData would empty both, so in that case the same list is
        // only re-announced.
        if (newData != data) {
            data.clear();
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void setNewData(List<T> newData) {
        // Unlike replaceData, this swaps the list object itself and ends any pending load.
        data = newData == null ? new ArrayList<T>() : newData;
        loading = false;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
