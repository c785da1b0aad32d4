package com.telrotia.hssdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler for work delayed after login; unInit drops whatever is still pending.
 */
public class HandleUtil {
    private static Handler handler;

    public static Handler getHandler() {
        // Created lazily on the main looper, so posted work always runs on the main thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void unInit() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Cleared so the next getHandler builds a fresh handler.
            handler = null;
        }
    }
}
