/*
 * Read-only access_token and openid strings; both stay null if never filled in.
 */
package com.telrotia.hssdk.entity;

/**
 * QQ 登录回调.
 */
public class QQEntry {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
