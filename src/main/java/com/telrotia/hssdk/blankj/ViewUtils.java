/*
 * Runs a task on the main thread: at once when already there, otherwise posted to the main
 * looper's queue to run later.
 */
package com.telrotia.hssdk.blankj;

import android.os.Handler;
import android.os.Looper;

public final class ViewUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
