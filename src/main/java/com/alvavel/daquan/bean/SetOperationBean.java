package com.alvavel.daquan.bean;

/** One action on a resource (set as ringtone, wallpaper, share, download...). */
public class SetOperationBean {
    public String resourceId;
    public String path;
    public int operationType;
    public int mediaType;

    public SetOperationBean(String resourceId, String path, int operationType, int mediaType) {
        this.resourceId = resourceId;
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
