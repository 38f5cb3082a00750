/*
 * Shows MusicBean entries as selectable rows with title, signer and a rounded Glide cover, using
 * the selector row layout. selectedIds holds the chosen ids, and each bind sets the indicator from
 * it. selectAll adds every current id, rebinds all rows and fires onSelectionChanged. A tap on the
 * indicator goes to a RingSelectToggleListener with the bean and its position, and a tap on the
 * row goes to a RingSelectItemListener. showIndicator decides on each bind whether indicators are
 * visible.
 */
package com.alvavel.daquan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alvavel.daquan.R
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.databinding.ItemRingListSelectorBinding
import app.userstore.GlideRoundTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ui.listeners.RingSelectItemListener
import ui.listeners.RingSelectToggleListener

/**
 * showIndicator is read only while binding, so after it changes, the caller must notify the
 * adapter before visible rows update.
 */
class RingSelectAdapter(val context: Context, var showIndicator: Boolean) :
    RecyclerView.Adapter<RingSelectAdapter.RingListSelectorViewHolder>() {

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

    var musicBeans: List<MusicBean> = emptyList()
    @JvmField
    var selectedIds: MutableSet<String> = mutableSetOf()
    @JvmField
    var onSelectionChanged: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return musicBeans.size
    }

    override fun onBindViewHolder(holder: RingListSelectorViewHolder, position: Int) {
        val musicBean = musicBeans[position]

        val binding = holder.binding

        binding.detailText.setText(musicBean.muTitle)
        binding.titleText.setText(musicBean.signer)
        Glide.with(context).load(musicBean.muImg)
            .apply(
                requestOptions,
            )
            .into(binding.selectorImage)
        // The selection indicator is only shown in selection mode
        binding.indicator.isVisible = showIndicator
        binding.indicator.isSelected =
            selectedIds.contains(musicBean.id)
        binding.indicator.setOnClickListener(RingSelectToggleListener(this, musicBean, position))

        holder.itemView.setOnClickListener(RingSelectItemListener(this, musicBean))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingListSelectorViewHolder {
        return RingListSelectorViewHolder(
            ItemRingListSelectorBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    inner class RingListSelectorViewHolder(val binding: ItemRingListSelectorBinding) :
        RecyclerView.ViewHolder(binding.root)

    var itemClickListener: ((bean: MusicBean) -> Unit)? = null

    // Marks every item as selected and reports the change
    fun selectAll() {
        // Ids that are already selected stay as they are, because adding to a set ignores
        // duplicates. With an empty list nothing is added, but the rows still refresh and the
        // callback still fires.
        selectedIds.addAll(musicBeans.map { it.id })
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }
}
