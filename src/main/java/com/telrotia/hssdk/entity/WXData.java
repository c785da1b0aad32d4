/*
 * Read-only access_token and openid strings, null when never filled in.
 */
package com.telrotia.hssdk.entity;

/**
 * 微信授权.
 */
public class WXData {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
