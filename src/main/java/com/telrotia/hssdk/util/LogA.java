/*
 * Sends messages to android.util.Log under the fixed tag HSSDK, and reads the host app's
 * debuggable flag from the context that HSSDK holds.
 */
package com.telrotia.hssdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.telrotia.hssdk.notproguard.HSSDK;

public class LogA {
    private static final String TAG = "HSSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Whether the host app is built debuggable; false before HSSDK.init has stored the context.
     */
    public static boolean isDebuggable() {
        Context context = HSSDK.getActivity();
        // FLAG_DEBUGGABLE mirrors android:debuggable in the manifest; a null context
        // short-circuits before getApplicationInfo is called.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
