/*
 * One service entry: name, head picture address, link url and text, all read-only strings that
 * stay null when not filled in.
 */
package com.telrotia.hssdk.entity;

/**
 * 客服入口, 按顺序: 在线, 电话, VIP.
 */
public class Server {
    private String name;
    private String headPic;
    private String url;
    private String text;

    public String getName() {
        return name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }
}
