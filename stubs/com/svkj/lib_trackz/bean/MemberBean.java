// Stand-in for the lib_trackz SDK's VIP package bean (the maker's SDK is not available).
package com.svkj.lib_trackz.bean;

/** A VIP package: its name, days, type and today's price (in yuan). */
public class MemberBean {
    public String memberName;
    public int memberDays;
    public int memberType;
    public double todayPrice;
}
