package com.alvavel.daquan.bean;

/** One line of the scrolling messages on the VIP page. */
public class BarrageInfo {
    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
