/*
 * Read-only pair of a payment address and an order id, both strings.
 */
package com.telrotia.hssdk.entity;

/**
 * 网页支付下单结果.
 */
public class Alipay {
    private String payUrl;
    private String oid;

    public String getPayUrl() {
        return payUrl;
    }

    public String getOid() {
        return oid;
    }
}
