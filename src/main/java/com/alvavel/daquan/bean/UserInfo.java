package com.alvavel.daquan.bean;

/**
 * The signed-in user. Made from the SDK's user by a JSON round trip, so the field names are the
 * ones the server sends for that user. memberStatus "1" is a VIP.
 */
public class UserInfo {
    public String userId;
    public String memberStatus;
    public boolean visitor;
    public boolean renewalVip;
    public boolean wxLogin;
    public String firstInterest;
    public String phoneNo;
    public String nikeName;
    public String iconPath;

    public String getUserId() {
        return userId;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public boolean isReallyVip() {
        return "1".equals(memberStatus);
    }

    public boolean isRenewalVip() {
        return renewalVip;
    }

    public boolean isWxLogin() {
        return wxLogin;
    }

    @Override
    public String toString() {
        return "UserInfo{userId='" + userId + "', memberStatus='" + memberStatus + "', visitor=" + visitor
                + ", phoneNo='" + phoneNo + "', nikeName='" + nikeName + "'}";
    }
}
