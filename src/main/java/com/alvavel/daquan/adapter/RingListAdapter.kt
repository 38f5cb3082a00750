/*
 * Shows a list of RingListDetails in a RecyclerView, one inflated ItemRingListBinding row per
 * entry. ringtones is read on every bind, so a caller that replaces it must also notify the
 * adapter. A tap on a row is handed to a RingListClickListener built with this adapter and that
 * row's entry.
 */
package com.alvavel.daquan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvavel.daquan.bean.RingListDetails
import com.alvavel.daquan.databinding.ItemRingListBinding
import ui.listeners.RingListClickListener

class RingListAdapter(val context: Context) :
    RecyclerView.Adapter<RingListAdapter.RingListViewHolder>() {

    var ringtones: List<RingListDetails> = emptyList()

    override fun getItemCount(): Int {
        return ringtones.size
    }

    override fun onBindViewHolder(holder: RingListViewHolder, position: Int) {
        val ringtoneList = ringtones[position]
        val binding = holder.binding

        binding.subtitleText.setText(ringtoneList.ringtoneName)
        // The count goes through toInt() before the 首 suffix is added, so the row shows a whole
        // number such as 12首.
        binding.titleText.setText("${ringtoneList.ringtoneCount.toInt()}首")

        holder.itemView.setOnClickListener(RingListClickListener(this, ringtoneList))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingListViewHolder {
        return RingListViewHolder(
            ItemRingListBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    inner class RingListViewHolder(val binding: ItemRingListBinding) :
        RecyclerView.ViewHolder(binding.root)

    var itemClickListener: ((bean: RingListDetails) -> Unit)? = null
}
