package com.alvavel.daquan.adapter

import android.view.View
import com.alvavel.daquan.R
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter
import com.alvavel.daquan.base.recyclerviewbase.BaseViewHolder
import com.alvavel.daquan.bean.MusicBean

/**
 * The tracks of one ring list: title, singer and a menu button (saveBtn) that shows the like state.
 */
class RingListMusicListAdapter(data: List<MusicBean>) :
    BaseQuickAdapter<MusicBean, BaseViewHolder>(R.layout.item_ring_list_music, data) {

    override fun convert(helper: BaseViewHolder, item: MusicBean) {
        helper.setText(R.id.title, item.muTitle)
        helper.setText(R.id.signer_text, item.signer)
        helper.getView<View>(R.id.saveBtn).isSelected = item.isLike
        helper.addOnClickListener(R.id.saveBtn)
    }
}
