/*
 * Shows music rows in a RecyclerView built from LisitemMusicBinding, with covers loaded by Glide.
 * Taps go to listener classes that receive the adapter and the row's bean. refreshData replaces
 * the backing list and lets DiffUtil, using MusicPageDiffCallback, dispatch only the changed rows.
 * Playback state arrives as partial updates: a payload Intent whose action names a playback event
 * updates the seek bar, times and play button without a full rebind. The nullable lambdas are
 * hooks the owner assigns; within this class only onSeekProgress is invoked.
 */
package com.alvavel.daquan.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.databinding.LisitemMusicBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import app.userstore.GlideRoundTransform
import app.userstore.LocalDataStore
import app.music.core.util.ToastUtils
import ui.listeners.MusicDetailClickListener
import ui.listeners.MusicDownloadClickListener
import ui.listeners.MusicFavoriteClickListener
import ui.listeners.MusicItemClickListener
import ui.listeners.MusicSelectClickListener
import ui.listeners.MusicShareClickListener

class MusicPageAdapter(val context: Context, val musicBeans: MutableList<MusicBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each hook stays null until the owner assigns it.
     */
    var onFavouriteClick: ((musicBean: MusicBean, position: Int) -> Unit)? = null

    var onDownloadClick: ((musicBean: MusicBean) -> Unit)? = null

    var onShareClick: ((musicBean: MusicBean) -> Unit)? = null

    var onSetRingClick: ((musicBean: MusicBean) -> Unit)? = null

    var onMoreClick: ((musicBean: MusicBean) -> Unit)? = null

    var onPlayClick: ((musicBean: MusicBean, isPlaying: Boolean) -> Unit)? = null

    //drag
    var onSeekProgress: ((musicBean: MusicBean, progress: Int) -> Unit)? = null

    /**
     * Built once and shared by every bind: center-cropped, with both source and transformed images
     * cached on disk, loaded at high priority, with no transition animation, and rounded by
     * GlideRoundTransform(11).
     */
    val requestOptions: RequestOptions = RequestOptions().centerCrop().placeholder(2131231139)
        .error(2131231210).priority(Priority.HIGH)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate().transform(GlideRoundTransform(11))

    /**
     * An inner class, so each holder keeps a reference to this adapter.
     */
    inner class MusicPageViewHolder(val binding: LisitemMusicBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the rows with newBeans and redraws only the rows that changed.
     */
    fun refreshData(newBeans: List<MusicBean>) {
        // Copies newBeans so later changes to the caller's list cannot reach the adapter, and
        // snapshots musicBeans so the diff sees the old contents before they are cleared.
        val beans = ArrayList(newBeans)
        val diffResult = DiffUtil.calculateDiff(MusicPageDiffCallback(ArrayList(musicBeans), beans))
        musicBeans.clear()
        musicBeans.addAll(beans)
        // Dispatch must follow the swap because notified rows are rebound from musicBeans. For
        // example, old ids [1,2,3] and new ids [1,3] give one removal at position 1.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return musicBeans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
//创建ViewHolder时将你的布局加载进去
        val layoutInflater = LayoutInflater.from(context)
        val binding = LisitemMusicBinding.inflate(layoutInflater, parent, false)
        return MusicPageViewHolder(binding)
    }

    /**
     * A full bind resets the text, image and every listener, because a recycled holder still
     * carries the previous bean's listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val musicBean = musicBeans[position]
        val binding = (holder as MusicPageViewHolder).binding

        binding.musicTitle.text = musicBean.muTitle
        binding.userTitle.text = musicBean.signer
        binding.listenCount.text =
            LocalDataStore.formatPlayCount(musicBean.listenCount)
        // duration is parsed from a String; an empty or non-numeric value throws
        // NumberFormatException.
        binding.musicSectionTime.text =
            LocalDataStore.formatTime(Integer.parseInt(musicBean.duration))
        binding.musicFavourite.isSelected = musicBean.isLike

        Glide.with(context).load(musicBean.muImg).apply(requestOptions)
            .into(binding.selectBtn)

        // Only the end of a drag reports progress, once per gesture. Progress set by code in the
        // payload path goes through the empty onProgressChanged, so it never fires the hook.
        binding.musicSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSeekProgress?.invoke(musicBean, seekBar.progress)
            }

        })
        // position is captured at bind time and stays fixed until the row is bound again.
        binding.musicFavourite.setOnClickListener(MusicItemClickListener(this@MusicPageAdapter,musicBean,position))
        binding.more.setOnClickListener(MusicDetailClickListener(this@MusicPageAdapter,musicBean))
        binding.musicDownload.setOnClickListener(MusicDownloadClickListener(this@MusicPageAdapter,musicBean))
        binding.musicFavouriteLayout.setOnClickListener(MusicFavoriteClickListener(this@MusicPageAdapter,musicBean))
        binding.shareXml.setOnClickListener(MusicShareClickListener(this@MusicPageAdapter,musicBean))
        binding.musicSelect.setOnClickListener(MusicSelectClickListener(this@MusicPageAdapter,musicBean))
    }

    /**
     * Only the first payload is read; if it is not an Intent, the method returns and the row is
     * left unchanged.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as MusicPageViewHolder
        if (payloads.isNullOrEmpty()) {  //payloads为空,说明此次更新直接调用onBindViewHolder，全部重绘
            super.onBindViewHolder(holder, position, payloads)
        } else {  //payloads不为空,说明此次更新只需局部更新

            var intent: Intent = payloads[0] as? Intent ?: return
            val action = intent.action
            Log.d(
                "answer-action",
                "onBindViewHolder: $action"
            )
            when (action) {
                "MUSIC_AUTO_PLAYING" -> {

                    // extras!! throws when the Intent has no extras, and getInt returns 0 for a
                    // missing key. For example, progress 30000 and duration 180000 give a bar with
                    // max 180000 set at 30000, and both labels are formatted by
                    // LocalDataStore.formatTime.
                    val currentProgress =
                        intent.extras!!.getInt("MUSIC_PARAMS_CURRENT_PROGRESS")
                    val currentDuration =
                        intent.extras!!.getInt("MUSIC_PARAMS_CURRENT_DURATION")

                    // max is set before progress because the bar clamps progress to max; the
                    // reverse order could cut progress against an older, smaller max.
                    viewHolder.binding.musicSeekbar.max = currentDuration
                    viewHolder.binding.musicSeekbar.progress = currentProgress

                    viewHolder.binding.currentProgress.text =
                        LocalDataStore.formatTime(currentProgress)
                    viewHolder.binding.musicSectionTime.text =
                        LocalDataStore.formatTime(currentDuration)

                    // Playing marks musicSelect as selected; pause and error clear it.
                    viewHolder.binding.musicSelect.isSelected = true
                }

                "MUSIC_AUTO_PAUSE" -> {
                    viewHolder.binding.musicSelect.isSelected = false
                }

                "MUSIC_AUTO_PLAY_ERROR" -> {
                    // The message is read as a nullable String. A toast appears only when it is
                    // non-empty, but the play button is cleared either way.
                    val errorMessage =
                        intent.extras!!["MUSIC_PARAMS_ERROR_MESSAGE"] as String?

                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.showToast(context, errorMessage)
                    }
                    viewHolder.binding.musicSelect.isSelected = false
                }

                "MUSIC_AUTO_PLAY_NEW" -> {

                }

                "MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN" -> {
                }
            }
        }
    }
}
