/*
 * Lists MemberBean packages with name and price and marks the one at selectedPosition; a tap only
 * reports the row's position to itemClickListener, so the caller moves the selection.
 */
package com.alvavel.daquan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.List;

/**
 * The VIP packages in a row; the selected one is drawn selected.
 */
public class VipPackageAdapterNew extends RecyclerView.Adapter<VipPackageAdapterNew.PackageHolder> {
    public final List<MemberBean> memberList;
    /**
     * The first package starts selected; the adapter never changes this itself, so the caller must
     * set it and notify for the mark to move.
     */
    public int selectedPosition = 0;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VipPackageAdapterNew(List<MemberBean> memberList) {
        this.memberList = memberList;
    }

    @NonNull
    @Override
    public PackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageHolder holder, int position) {
        MemberBean member = memberList.get(position);
        holder.name.setText(member.memberName);
        // The cast drops any fraction before formatting, so a price of 19.9 shows as ¥19.
        holder.price.setText("¥" + (long) member.todayPrice);
        // This is set on every bind because holders are recycled; a holder that showed the
        // selected row would otherwise keep its mark.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, not captured at bind, so it stays right
                    // after rows above it are inserted or removed.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    public static class PackageHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView price;

        public PackageHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.package_name);
            price = itemView.findViewById(R.id.package_price);
        }
    }
}
