package com.alvavel.daquan.bean;

/** EventBus event: the WeChat authorisation code. */
public class EB_WxLoginCode {
    public String code;

    public EB_WxLoginCode(String code) {
        this.code = code;
    }
}
