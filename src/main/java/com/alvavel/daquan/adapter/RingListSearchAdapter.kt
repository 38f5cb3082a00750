/*
 * Lists MusicBean search results as rows with title, signer, listen count and a cover image loaded
 * by Glide. The init block builds one RequestOptions, and every cover reuses it, so each row gets
 * the same centre crop, placeholder, error image, high priority, full disk caching and no
 * animation. musicBeans is read on each bind, so replacing it needs a notify call from the caller.
 * A tap on a row goes to a RingSearchClickListener that is given this adapter and the bound bean.
 */
package com.alvavel.daquan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvavel.daquan.R
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.databinding.ItemRingBinding
import app.userstore.GlideRoundTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ui.listeners.RingSearchClickListener

class RingListSearchAdapter(val context: Context) :
    RecyclerView.Adapter<RingListSearchAdapter.RingSearchListViewHolder>() {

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

    override fun getItemCount(): Int {
        return musicBeans.size
    }

    override fun onBindViewHolder(holder: RingSearchListViewHolder, position: Int) {
        val musicBean = musicBeans[position]

        val binding = holder.binding

        binding.titleText.setText(musicBean.muTitle)
        binding.signerText.setText(musicBean.signer)
        binding.listenCountText.setText(musicBean.listenCount)
        // Glide ties the load to context and targets coverImage, so when a row is recycled, its
        // earlier request on that view is replaced by the one for the new position.
        Glide.with(context).load(musicBean.muImg)
            .apply(
                requestOptions,
            )
            .into(binding.coverImage)
        holder.itemView.setOnClickListener(RingSearchClickListener(this, musicBean))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingSearchListViewHolder {
        return RingSearchListViewHolder(
            ItemRingBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    inner class RingSearchListViewHolder(val binding: ItemRingBinding) :
        RecyclerView.ViewHolder(binding.root)

    var itemClickListener: ((bean: MusicBean) -> Unit)? = null
}
