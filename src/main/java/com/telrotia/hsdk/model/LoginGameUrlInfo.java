/*
 * Carries one game login address string, exposed only through its getter.
 */
package com.telrotia.hsdk.model;

/**
 * 游戏登录地址.
 */
public class LoginGameUrlInfo {
    private String gameLoginUrl;

    public String getGameLoginUrl() {
        return gameLoginUrl;
    }
}
