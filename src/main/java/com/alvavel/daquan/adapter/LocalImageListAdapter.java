/*
 * Binds each MediaDetailsInfo row of the grid to one picture loaded from its image URL; row taps
 * and paging come from BaseQuickAdapter.
 */
package com.alvavel.daquan.adapter;

import android.widget.ImageView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseViewHolder;
import com.alvavel.daquan.bean.MediaDetailsInfo;

import java.util.List;

import app.music.core.util.ToastUtils;

/** A grid cell per video or image: its picture. */
public class LocalImageListAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {

    public LocalImageListAdapter(List<MediaDetailsInfo> imageList) {
        super(R.layout.item_local_image, imageList);
    }

    @Override
    public void convert(BaseViewHolder helper, MediaDetailsInfo item) {
        // Unlike CategoryChildListAdapter, this always uses getImgUrl whatever the media type.
        ToastUtils.loadImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.image_view));
    }
}
