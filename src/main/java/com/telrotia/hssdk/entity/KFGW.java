/*
 * Read-only settings for a consultant float window, with a nested ConsultantBean holding name,
 * image and wx strings; consultant stays null when never filled in, so check it before reading
 * those.
 */
package com.telrotia.hssdk.entity;

/**
 * 客服顾问浮窗.
 */
public class KFGW {
    /**
     * An int flag rather than a boolean; it reads 0 whenever it was never filled in.
     */
    private int allow_show_window;
    private ConsultantBean consultant;
    private String lb;
    private String icon;
    private int show_window_time;

    public int getAllow_show_window() {
        return allow_show_window;
    }

    public ConsultantBean getConsultant() {
        return consultant;
    }

    public String getLb() {
        return lb;
    }

    public String getIcon() {
        return icon;
    }

    public int getShow_window_time() {
        return show_window_time;
    }

    public static class ConsultantBean {
        private String name;
        private String image;
        private String wx;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getWx() {
            return wx;
        }
    }
}
