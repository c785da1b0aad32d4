package com.telrotia.hssdk.entity;

/**
 * 登录方式开关, 按顺序: 一键, 账号, 手机, 第三方.
 */
public class LoginListData {
    /**
     * Reads 0 when unset.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
