/*
 * Four read-only int flags; each reads 0 when never filled in, which differs from the bound value
 * 1.
 */
package com.telrotia.hssdk.entity;

/**
 * 用户绑定状态, 1 已绑定.
 */
public class UserData {
    private int bindPhone;
    private int fcm;
    private int bindAlipay;
    private int closeBindMobileBtb;

    public int getBindPhone() {
        return bindPhone;
    }

    public int getFcm() {
        return fcm;
    }

    public int getBindAlipay() {
        return bindAlipay;
    }

    public int getCloseBindMobileBtb() {
        return closeBindMobileBtb;
    }
}
