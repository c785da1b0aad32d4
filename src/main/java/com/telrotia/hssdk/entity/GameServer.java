/*
 * Customer-service details: a list field qq, an imgUrl string and a search string, all read-only;
 * the list stays null if unset.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 客服信息.
 */
public class GameServer {
    private List<String> qq;
    private String imgUrl;
    private String search;

    public List<String> getQq() {
        return qq;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSearch() {
        return search;
    }
}
