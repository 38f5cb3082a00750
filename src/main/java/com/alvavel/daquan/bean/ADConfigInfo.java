package com.alvavel.daquan.bean;

/** Ad slot ids: the rewarded video (encourage) slot and the interstitial (insert) slot. */
public class ADConfigInfo {
    public String encourageId;
    public String insertId;

    public String getEncourageId() {
        return encourageId;
    }

    public String getInsertId() {
        return insertId;
    }
}
