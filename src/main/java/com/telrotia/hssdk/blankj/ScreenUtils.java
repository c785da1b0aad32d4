/*
 * Queries the default display's real size on each call, so values follow rotation and width and
 * height swap between portrait and landscape.
 */
package com.telrotia.hssdk.blankj;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Full screen size in pixels, system bars included.
 */
public final class ScreenUtils {
    public static int getScreenWidth() {
        return getScreenSize().x;
    }

    public static int getScreenHeight() {
        return getScreenSize().y;
    }

    private static Point getScreenSize() {
        // Uses the application's window service, so no activity is needed.
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
