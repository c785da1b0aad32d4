/*
 * Read-only holder of an int is_promotion flag and a nested DataBean with icon and image strings;
 * DataBean is static, so it exists without an enclosing AF.
 */
package com.telrotia.hssdk.entity;

/**
 * 新注册活动浮窗.
 */
public class AF {
    private int is_promotion;
    private DataBean data;

    public int getIs_promotion() {
        return is_promotion;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String image;

        public String getIcon() {
            return icon;
        }

        public String getImage() {
            return image;
        }
    }
}
