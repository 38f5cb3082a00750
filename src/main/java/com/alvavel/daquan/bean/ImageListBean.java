package com.alvavel.daquan.bean;

import java.util.ArrayList;

/** One page of wallpapers; lastPage is true on the last one. */
public class ImageListBean {
    public ArrayList<MediaDetailsInfo> photoList;
    public boolean lastPage;

    public ArrayList<MediaDetailsInfo> getPhotoList() {
        return photoList;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
