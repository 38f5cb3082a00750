package com.alvavel.daquan.bean;

/** EventBus event: a download finished. */
public class EB_Download {
    public boolean done;

    public EB_Download(boolean done) {
        this.done = done;
    }
}
