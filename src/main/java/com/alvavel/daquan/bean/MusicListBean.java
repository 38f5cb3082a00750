package com.alvavel.daquan.bean;

import java.util.List;

/** One page of tracks; lastPage is true on the last one. */
public class MusicListBean {
    public List<MusicBean> list;
    public boolean lastPage;

    public List<MusicBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
