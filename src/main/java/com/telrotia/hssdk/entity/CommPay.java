/*
 * Carries an order number and a third-party payment order string; only pay_info has a setter here.
 */
package com.telrotia.hssdk.entity;

/**
 * 公共支付.
 */
public class CommPay {
    private String oid; //订单号
    private String pay_info; // 第3方支付订单

    public String getOid() {
        return oid;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }
}
