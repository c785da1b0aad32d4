/*
 * Limited-time float window: icon image address, target url and a shutDownTime int, all read-only.
 */
package com.telrotia.hssdk.entity;

/**
 * 限时活动浮窗.
 */
public class TimeFloat {
    private String iconImg;
    private String url;
    private int shutDownTime;

    public String getIconImg() {
        return iconImg;
    }

    public String getUrl() {
        return url;
    }

    public int getShutDownTime() {
        return shutDownTime;
    }
}
