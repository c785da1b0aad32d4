/*
 * Read-only payment fields held as strings exactly as received; nothing here parses or checks
 * them, and the fields have getters only.
 */
package com.telrotia.hsdk.model;

/**
 * 页面传来的渠道支付参数.
 */
public class UserOrderInfo {
    private String appid;
    private String serverid;
    private String amount;
    private String extinfo;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getServerid() {
        return serverid;
    }

    public String getAmount() {
        return amount;
    }

    public String getExtinfo() {
        return extinfo;
    }

    public String getSign() {
        return sign;
    }
}
