package com.alvavel.daquan.bean;

/** EventBus event: apply a track; type is the operation (7 sets the ringtone). */
public class EB_SetRing {
    public String id;
    public String audioUrl;
    public int type;

    public EB_SetRing(String id, String audioUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
        this.type = 7;
    }
}
