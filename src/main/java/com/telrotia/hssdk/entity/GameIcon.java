/*
 * Holds the float window's icon list; each Icon carries a type code, a display name, an image
 * source and a target url, all read-only.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 悬浮窗功能图标.
 */
public class GameIcon {
    private List<Icon> list;

    public List<Icon> getList() {
        return list;
    }

    /** type: 1 弹窗网页, 2 内置页面, 3 支付网页. */
    public static class Icon {
        private int type;
        private String name;
        /**
         * Image source that GridViewAdapter hands to Glide, so it must be something Glide can
         * load.
         */
        private String icon;
        private String url;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
