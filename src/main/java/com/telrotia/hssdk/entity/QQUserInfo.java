/*
 * Setters but no getters, so its private fields are read out only by reflection, such as JSON
 * serialization.
 */
package com.telrotia.hssdk.entity;

/**
 * QQ 用户信息, 原样转发给服务器.
 */
public class QQUserInfo {
    private String openid;
    private String unionid;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
