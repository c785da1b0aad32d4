/*
 * Null-safe emptiness test: null and "" are empty, " " is not.
 */
package com.telrotia.hssdk.blankj;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
