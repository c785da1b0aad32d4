package com.telrotia.hssdk.util;

/**
 * SDK progress log; the same log as LogA.
 */
public class HSLog {

    /**
     * Each level forwards to LogA under the same tag.
     */
    public static void d(String msg) {
        LogA.d(msg);
    }

    public static void i(String msg) {
        LogA.i(msg);
    }

    public static void w(String msg) {
        LogA.w(msg);
    }

    public static void e(String msg) {
        LogA.e(msg);
    }
}
