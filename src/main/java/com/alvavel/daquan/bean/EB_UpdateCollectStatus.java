package com.alvavel.daquan.bean;

/** EventBus event: resource id of media type was collected or uncollected. */
public class EB_UpdateCollectStatus {
    public int type;
    public String id;
    public boolean isCollect;

    public EB_UpdateCollectStatus(int type, String id, boolean isCollect) {
        this.type = type;
        this.id = id;
        this.isCollect = isCollect;
    }
}
