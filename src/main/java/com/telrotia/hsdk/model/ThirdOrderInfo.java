/*
 * Read-only order fields, all held as strings, which GameSdkApi.pay passes to the SDK; uid must
 * hold a decimal integer because pay parses it.
 */
package com.telrotia.hsdk.model;

/**
 * 第三方渠道订单, 交给 SDK 支付.
 */
public class ThirdOrderInfo {
    private String uid;
    private String server_id;
    private String amount;
    private String sign;
    private String extinfo;
    private String order_name;

    public String getUid() {
        return uid;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getSign() {
        return sign;
    }

    public String getExtinfo() {
        return extinfo;
    }

    public String getOrder_name() {
        return order_name;
    }
}
