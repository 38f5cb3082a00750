package com.alvavel.daquan.bean;

/** EventBus event: the outcome of a WeChat payment; code 0 is a success. */
public class EB_PayResult {
    public int code;

    public EB_PayResult(int code) {
        this.code = code;
    }
}
