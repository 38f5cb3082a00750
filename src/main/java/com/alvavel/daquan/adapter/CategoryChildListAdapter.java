package com.alvavel.daquan.adapter;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseViewHolder;
import com.alvavel.daquan.bean.MediaDetailsInfo;

import java.util.List;

import app.music.core.util.ToastUtils;

/**
 * The grid rows of one category: the cover (a video's cover for type 0, else the wallpaper) and
 * the title.
 */
public class CategoryChildListAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {
    public int type;

    public CategoryChildListAdapter(List<MediaDetailsInfo> data, int type) {
        super(R.layout.item_category_child, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, MediaDetailsInfo item) {
        helper.setText(R.id.category_item_title, item.getTitle());
        ToastUtils.loadImage(mContext, type == 0 ? item.getVisitUrl() : item.getImgUrl(), helper.getView(R.id.category_item_image));
    }
}
