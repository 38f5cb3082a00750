package com.alvavel.daquan.bean;

/** A VIP package on sale. firstSignPay "0" marks the first-signing package. */
public class VipPackageInfo {
    public String firstSignPay;
    public int type;
    public String name;
    public String price;

    @Override
    public String toString() {
        return "VipPackageInfo{type=" + type + ", name='" + name + "', price='" + price + "', firstSignPay='" + firstSignPay + "'}";
    }
}
