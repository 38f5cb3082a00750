/*
 * Binds each MusicBean to an ItemRingBinding row, fills the text fields, loads the cover with
 * Glide, and reports taps through an optional callback.
 */
package com.alvavel.daquan.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.databinding.ItemRingBinding
import com.bumptech.glide.Glide

/**
 * Recommend list of the search screen's start view: title, singer, listen count and cover of
 * each track; a tap hands the track to itemClickListener.
 */
class SearchRankMusicAdapter(var musicBeans: ArrayList<MusicBean>) :
    RecyclerView.Adapter<SearchRankMusicAdapter.RankViewHolder>() {

    /**
     * If this is left null, taps do nothing; it is read at tap time, so setting it after binding
     * still takes effect.
     */
    var itemClickListener: ((bean: MusicBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return musicBeans.size
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val musicBean = musicBeans[position]
        val binding = holder.binding
        binding.titleText.setText(musicBean.muTitle)
        binding.signerText.setText(musicBean.signer)
        binding.listenCountText.setText(musicBean.listenCount)
        // Glide is tied to the row's context, and a new load into a recycled row replaces the
        // cover request that row had before.
        Glide.with(holder.itemView.context).load(musicBean.muImg).into(binding.coverImage)
        // The lambda captures this row's bean, and a rebind replaces it, so a tap always reports
        // the track shown.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(musicBean) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        return RankViewHolder(
            ItemRingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class RankViewHolder(val binding: ItemRingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
