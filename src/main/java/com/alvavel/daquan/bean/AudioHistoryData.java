package com.alvavel.daquan.bean;

import java.util.ArrayList;

/** Wrapper stored as JSON in preferences (history, collection, play list). */
public class AudioHistoryData {
    public ArrayList<MusicBean> list;
}
