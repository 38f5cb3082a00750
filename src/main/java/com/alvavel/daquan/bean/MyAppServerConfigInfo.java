package com.alvavel.daquan.bean;

/**
 * Switches the server hands out (system config). Flags are 1 for on. The defaults apply while
 * nothing is stored; forceAdICount is a divisor, so it never defaults to 0.
 */
public class MyAppServerConfigInfo {
    public int value;
    public int signMemStatus;
    public int provinceStatus;
    public int innerAdStatus;
    public int videoAdStatus;
    public int forceAdICount = 3;

    public int getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = Integer.parseInt(value);
    }

    public void setSignMemStatus(String signMemStatus) {
        this.signMemStatus = Integer.parseInt(signMemStatus);
    }

    public void setProvinceStatus(String provinceStatus) {
        this.provinceStatus = Integer.parseInt(provinceStatus);
    }

    public boolean canShowInnerAD() {
        return innerAdStatus == 1;
    }

    public boolean canShowVideoAD() {
        return videoAdStatus == 1;
    }

    public int getForceAdICount() {
        return forceAdICount;
    }
}
