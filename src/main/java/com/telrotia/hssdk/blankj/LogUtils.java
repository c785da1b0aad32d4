/*
 * Logs its arguments joined by single spaces, under the fixed tag or under a caller's tag with
 * dTag and eTag; a logs at ASSERT priority.
 */
package com.telrotia.hssdk.blankj;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    public static void a(Object... contents) {
        Log.println(Log.ASSERT, TAG, join(contents));
    }

    public static void dTag(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        Log.e(tag, join(contents));
    }

    private static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            // The separator depends on the text so far, so leading empty items add no space: ("",
            // "x") logs "x".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // append(Object) writes "null" for null items, so ("a", null, 3) logs "a null 3".
            sb.append(content);
        }
        return sb.toString();
    }
}
