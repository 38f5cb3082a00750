package com.alvavel.daquan.bean;

/** EventBus event: the app came back to the foreground; launcherType 3 closes the main screen. */
public class EB_BackToFront {
    public int launcherType;

    public EB_BackToFront(int launcherType) {
        this.launcherType = launcherType;
    }
}
