// Stand-in for the lib_trackz SDK's order bean (the maker's SDK is not available).
package com.svkj.lib_trackz.bean;

/** An order to pay: WeChat's PayReq fields, or Alipay's order string. */
public class BuyResultBean {
    public String orderNo;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageStr;
    public String sign;
    public String orderString;
}
