/*
 * Binds each MusicBean into one row of a BaseQuickAdapter list: title, signer, formatted play
 * count and duration, a seek bar sized to the track, the like state and a cover image loaded
 * through ToastUtils.loadImage. Several child views are registered as child click targets, so taps
 * on them reach the adapter's child click handling instead of the row click.
 */
package com.alvavel.daquan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import com.alvavel.daquan.R

import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter
import com.alvavel.daquan.base.recyclerviewbase.BaseViewHolder
import com.alvavel.daquan.bean.MusicBean

import app.userstore.LocalDataStore
import app.music.core.util.ToastUtils

class MusicListAdapter(data: List<MusicBean>) :
    BaseQuickAdapter<MusicBean, BaseViewHolder>(2131493207, data) {

    override fun convert(helper: BaseViewHolder, item: MusicBean) {
        helper.setText(R.id.title, item.muTitle)
        helper.setText(2131297721, item.signer)
        helper.setText(2131297784, LocalDataStore.formatPlayCount(item.listenCount))
        // duration is a String parsed on every bind; an empty or non-numeric value throws
        // NumberFormatException here.
        helper.setText(2131299050, LocalDataStore.formatTime(Integer.parseInt(item.duration)))

        val seekBar = helper.getView<SeekBar>(2131297585)
        // The bar's max uses the same parsed duration, so progress values share the duration's
        // units.
        seekBar.max = Integer.parseInt(item.duration)

        // Set on every bind, so a recycled row never keeps the previous item's like state.
        helper.getView<View>(2131296624).isSelected = item.isLike
        ToastUtils.loadImage(mContext, 11, item.muImg, helper.getView<ImageView>(2131296626))

        //添加点击事件
        helper.addOnClickListener(2131296624)
        helper.addOnClickListener(2131296629)
        helper.addOnClickListener(2131296657)
        helper.addOnClickListener(2131297822)
        helper.addOnClickListener(2131296635)
    }
}
