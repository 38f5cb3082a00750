package com.alvavel.daquan.bean;

/** Reply of the device, phone and QQ logins: the session token and the user's id. */
public class LoginNewBean {
    public String authorization;
    public String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "LoginNewBean{authorization='" + authorization + "', userId='" + userId + "'}";
    }
}
