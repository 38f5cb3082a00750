/*
 * Wraps the order reply in a single orderInfo object whose fields are all strings except
 * payStatus; nothing here fills, checks or converts them.
 */
package com.alvavel.daquan.bean;

/** Reply of memberBuy: the order to pay. */
public class OrderInofBean {
    public OrderInfoBean orderInfo;

    public static class OrderInfoBean {
        public String orderNo;
        public String orderString;
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timestamp;
        public String packageStr;
        public String sign;
        public int payStatus;
    }
}
