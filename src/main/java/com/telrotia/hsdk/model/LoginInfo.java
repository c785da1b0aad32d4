/*
 * User record kept in default prefs: login() saves the uid and getCurrentUser() builds a fresh
 * record from whatever is saved.
 */
package com.telrotia.hsdk.model;

import com.telrotia.hssdk.blankj.SPUtils;

/**
 * 壳登录用户, uid 存在默认 SPUtils 的 "uid" 下.
 */
public class LoginInfo {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void login() {
        // Written with apply; a null uid removes the key, which then reads back as "".
        SPUtils.getInstance().put("uid", uid);
    }

    public static LoginInfo getCurrentUser() {
        LoginInfo info = new LoginInfo();
        info.setUid(SPUtils.getInstance().getString("uid"));
        return info;
    }
}
