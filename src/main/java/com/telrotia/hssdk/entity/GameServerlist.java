/*
 * One FAQ entry: a read-only title and its detail text.
 */
package com.telrotia.hssdk.entity;

/**
 * 常见问题.
 */
public class GameServerlist {
    private String title;
    private String detail;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
