package com.alvavel.daquan.bean;

import java.util.ArrayList;

/** One page of videos; lastPage is true on the last one. */
public class VideoListBean {
    public ArrayList<MediaDetailsInfo> list;
    public boolean lastPage;

    public ArrayList<MediaDetailsInfo> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
