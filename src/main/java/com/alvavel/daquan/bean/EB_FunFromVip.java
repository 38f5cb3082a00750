package com.alvavel.daquan.bean;

/** EventBus event: redo an action after the VIP page (same fields as SetOperationBean). */
public class EB_FunFromVip {
    public String id;
    public String path;
    public int operationType;
    public int mediaType;

    public EB_FunFromVip(String id, String path, int operationType, int mediaType) {
        this.id = id;
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
