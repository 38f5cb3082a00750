// Stand-in for the lib_trackz SDK's WeChat sign-in result (the maker's SDK is not available).
package com.svkj.lib_trackz.bean;

public class WxLoginBean {
    public String userId;
}
