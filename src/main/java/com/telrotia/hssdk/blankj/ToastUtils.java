/*
 * Shows short or long toasts from any thread by running them on the main thread with the
 * application context.
 */
package com.telrotia.hssdk.blankj;

import android.widget.Toast;

/**
 * The gravity set here stays for all later toasts.
 */
public final class ToastUtils {
    /**
     * -1 means no gravity was set, so the system's default position is used.
     */
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        ViewUtils.runOnUiThread(() -> {
            Toast toast = Toast.makeText(Utils.getApp(), text, duration);
            if (sGravity != -1) {
                toast.setGravity(sGravity, sXOffset, sYOffset);
            }
            toast.show();
        });
    }
}
