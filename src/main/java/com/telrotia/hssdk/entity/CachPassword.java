/*
 * Plain mutable holder for one remembered login: phone, password and uid are strings stored
 * exactly as given, with no checks, and each stays null until set.
 */
package com.telrotia.hssdk.entity;

/**
 * 本地记住的账号密码.
 */
public class CachPassword {
    private String phone;
    private String password;
    private String uid;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
