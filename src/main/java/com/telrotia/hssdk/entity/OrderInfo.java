/*
 * Both fields are strings: compare pay_status with equals, not ==, and parse money before any
 * arithmetic.
 */
package com.telrotia.hssdk.entity;

/**
 * 订单状态, pay_status "1" 已支付.
 */
public class OrderInfo {
    private String pay_status;
    private String money;

    public String getPay_status() {
        return pay_status;
    }

    public String getMoney() {
        return money;
    }
}
