/*
 * Shows RingListDetails entries as selectable rows with name, song count and a Glide-loaded cover.
 * updateRingLists swaps the list and redraws every row. selectedIds holds the ids of chosen
 * entries, and each bind sets the indicator's selected state from it, so a change to the set shows
 * only after a rebind. The indicator click goes to a RingListToggleListener, which is given the
 * entry and its position. The row click goes to a RingSelectClickListener. @JvmField exposes
 * ringtones, selectedIds and onSelectionChanged as plain Java fields.
 */
package com.alvavel.daquan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alvavel.daquan.R
import com.alvavel.daquan.bean.RingListDetails
import com.alvavel.daquan.databinding.ItemRingListSelectorBinding
import app.userstore.GlideRoundTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ui.listeners.RingListToggleListener
import ui.listeners.RingSelectClickListener

/**
 * showIndicator is read only while binding, so after it changes, the caller must notify the
 * adapter before visible rows update.
 */
class RingListSelectAdapter(val context: Context, var showIndicator: Boolean) :
    RecyclerView.Adapter<RingListSelectAdapter.RingListSelectorViewHolder>() {

    @JvmField
    var ringtones: List<RingListDetails> = emptyList()
    @JvmField
    var selectedIds: MutableSet<String> = mutableSetOf()
    @JvmField
    var onSelectionChanged: (() -> Unit)? = null

    fun updateRingLists(ringLists: List<RingListDetails>) {
        ringtones = ringLists
        // notifyDataSetChanged rebinds every row, because the new list is not compared with the
        // old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return ringtones.size
    }

    override fun onBindViewHolder(holder: RingListSelectorViewHolder, position: Int) {
        val ringtoneList = ringtones[position]
        val binding = holder.binding

        binding.detailText.setText(ringtoneList.ringtoneName)
        // The count goes through toInt() inside the 供…首音乐 text, so eight songs show as 供8首音乐.
        binding.titleText.setText("供${ringtoneList.ringtoneCount.toInt()}首音乐")
        Glide.with(context).load(ringtoneList.photoUrl)
            .apply(
                requestOptions,
            )
            .into(binding.selectorImage)
        // The selection indicator is only shown in selection mode
        binding.indicator.isVisible = showIndicator
        // An entry counts as selected only when its id is in selectedIds, so entries that share an
        // id show as selected together.
        binding.indicator.isSelected =
            selectedIds.contains(ringtoneList.id)
        binding.indicator.setOnClickListener(RingListToggleListener(this, ringtoneList, position))

        holder.itemView.setOnClickListener(RingSelectClickListener(this, ringtoneList))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingListSelectorViewHolder {
        return RingListSelectorViewHolder(
            ItemRingListSelectorBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    inner class RingListSelectorViewHolder(val binding: ItemRingListSelectorBinding) :
        RecyclerView.ViewHolder(binding.root)

    var itemClickListener: ((bean: RingListDetails) -> Unit)? = null

    /**
     * requestOptions is declared after onBindViewHolder, but the init block sets it during
     * construction, so it is ready before any bind.
     */
    lateinit var requestOptions: RequestOptions

    init {
        // Cover images get rounded corners of 8
        requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .error(2131231210)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .transform(GlideRoundTransform(8))
    }
}
