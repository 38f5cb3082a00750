package com.alvavel.daquan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;

import ui.listeners.MyCollectMusicClickListener;

/** The collected tracks, one row each (title and singer); a tap on a row opens the player. */
public class MyCollectMusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MusicBean> dataList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    /**
     * The receiver of row taps. It has no method of its own: MyCollectMusicClickListener opens
     * the player for the fragment that the receiver names.
     */
    public interface OnItemClickListener {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_music, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicBean bean = dataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.titleText)).setText(bean.getMuTitle());
        ((TextView) holder.itemView.findViewById(R.id.subtitleText)).setText(bean.getSigner());
        holder.itemView.setOnClickListener(new MyCollectMusicClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
