/*
 * Holds a list of floating activity entries. Each ActivityData holds its icon, URL, placement,
 * size, open mode, forced-open settings, click monitoring and countdown options. Only plain
 * getters and setters exist, with no checks. ActivityData is Serializable while the outer holder
 * is not, so entries can be serialized one by one but the wrapper cannot.
 */
package com.telrotia.hssdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 时间浮窗.
 */
public class TimeFloatMore {

    /**
     * Reached through getActivityData and setActivityData, whose names differ from the field. It
     * is null until set, and the getter hands out this same list.
     */
    private List<ActivityData> activity_data;

    public List<ActivityData> getActivityData() {
        return activity_data;
    }

    public void setActivityData(List<ActivityData> activity_data) {
        this.activity_data = activity_data;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing fields changes it and stops entries written with the older shape from being read
     * back.
     */
    public static class ActivityData implements Serializable {
        private String activity_id;
        private String icon;
        private String url;

        public int getRetract_switch() {
            return retract_switch;
        }

        public void setRetract_switch(int retract_switch) {
            this.retract_switch = retract_switch;
        }

        /**
         * retract_switch and the other int flags read 0 until set; their codes are not given here
         * except where commented.
         */
        private int retract_switch;
        private int animation_type;
        private int activity_type;
        private int is_enforce_open;
        private int enforce_open_level;
        private int enforce_open_time;
        private int open_width;
        private int open_height;
        /**
         * An unset open_type is 0, which this comment names as the full-screen code.
         */
        private int open_type;//0全屏，1普通弹窗，2墙纸弹窗


        /**
         * Position and size are strings, unlike open_width and open_height, which are ints;
         * nothing here parses or validates them.
         */
        private String position_top;
        private String position_left;
        private String width;
        private String height;
        private int is_monitor_click;
        /**
         * monitor_click_url is a plain string kept beside the is_monitor_click flag; neither is
         * checked against the other here.
         */
        private String monitor_click_url;
        /**
         * The default 0 reads as the closed state per this comment, so an entry whose countdown
         * was never set has it off.
         */
        private int countdown;  // 为0的时候是关闭
        /**
         * Named in camelCase, unlike its neighbours. It defaults to 0, so the alert is off unless
         * it is set to 1.
         */
        private int isAlert;//1表示弹窗提示

        public int getIsAlert() {
            return isAlert;
        }

        public void setIsAlert(int isAlert) {
            this.isAlert = isAlert;
        }

        public int getAlert_time() {
            return alert_time;
        }

        public void setAlert_time(int alert_time) {
            this.alert_time = alert_time;
        }

        public int getIs_show_countdown() {
            return is_show_countdown;
        }

        public void setIs_show_countdown(int is_show_countdown) {
            this.is_show_countdown = is_show_countdown;
        }

        /**
         * alert_time has no unit stated here; like the other ints, it is 0 until set.
         */
        private int alert_time;
        private int is_show_countdown;//是否显示倒计时按钮

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public int getIs_enforce_open() {
            return is_enforce_open;
        }

        public void setIs_enforce_open(int is_enforce_open) {
            this.is_enforce_open = is_enforce_open;
        }

        public int getEnforce_open_level() {
            return enforce_open_level;
        }

        public void setEnforce_open_level(int enforce_open_level) {
            this.enforce_open_level = enforce_open_level;
        }

        public int getEnforce_open_time() {
            return enforce_open_time;
        }

        public void setEnforce_open_time(int enforce_open_time) {
            this.enforce_open_time = enforce_open_time;
        }

        public int getOpen_width() {
            return open_width;
        }

        public void setOpen_width(int open_width) {
            this.open_width = open_width;
        }

        public int getOpen_height() {
            return open_height;
        }

        public void setOpen_height(int open_height) {
            this.open_height = open_height;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getAnimation_type() {
            return animation_type;
        }

        public void setAnimation_type(int animation_type) {
            this.animation_type = animation_type;
        }

        public int getOpen_type() {
            return open_type;
        }

        public void setOpen_type(int open_type) {
            this.open_type = open_type;
        }

        public String getPosition_top() {
            return position_top;
        }

        public void setPosition_top(String position_top) {
            this.position_top = position_top;
        }

        public String getPosition_left() {
            return position_left;
        }

        public void setPosition_left(String position_left) {
            this.position_left = position_left;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getIs_monitor_click() {
            return is_monitor_click;
        }

        public void setIs_monitor_click(int is_monitor_click) {
            this.is_monitor_click = is_monitor_click;
        }

        public String getMonitor_click_url() {
            return monitor_click_url;
        }

        public void setMonitor_click_url(String monitor_click_url) {
            this.monitor_click_url = monitor_click_url;
        }
    }
}
