/*
 * Wraps one BtnsBean with an int switch per login button (wx, qq, mobile, any); btns itself is
 * null if never filled in, so check it before reading the switches.
 */
package com.telrotia.hssdk.entity;

/**
 * 登录按钮开关, 0 隐藏.
 */
public class LoginIcon {
    private BtnsBean btns;

    public BtnsBean getBtns() {
        return btns;
    }

    public static class BtnsBean {
        private int wx;
        private int qq;
        private int mobile;
        private int any;

        public int getWx() {
            return wx;
        }

        public int getQq() {
            return qq;
        }

        public int getMobile() {
            return mobile;
        }

        public int getAny() {
            return any;
        }
    }
}
