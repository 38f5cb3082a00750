// Stand-in for the lib_trackz SDK's user bean (the maker's SDK is not available).
package com.svkj.lib_trackz.bean;

/** A user of the SDK server; token is set only in replies that sign the user in. */
public class UserBean {
    public String userId;
    public String token;
    public String memberStatus;
    public boolean visitor;
    public boolean renewalVip;
    public boolean wxLogin;
    public String firstInterest;
    public String phoneNo;
    public String nikeName;
    public String iconPath;

    @Override
    public String toString() {
        return "UserBean{userId='" + userId + "', memberStatus='" + memberStatus + "', visitor=" + visitor
                + ", phoneNo='" + phoneNo + "'}";
    }
}
