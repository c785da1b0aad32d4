package com.telrotia.hsdk.model.sdk;

/**
 * 页面传来的支付参数.
 */
public class JsPayInfo {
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
