package com.alvavel.daquan.bean;

import java.util.ArrayList;

/** Wrapper stored as JSON in preferences (video history, wallpaper collection). */
public class VideoHistoryData {
    public ArrayList<MediaDetailsInfo> list;
}
