/*
 * Reads the app's label, icon and version from the package manager through the Application held by
 * Utils. The version lookups share getPackageInfo and fall back to -1 or "" when the package
 * cannot be found.
 */
package com.telrotia.hssdk.blankj;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class AppUtils {
    public static String getAppName() {
        Application app = Utils.getApp();
        // loadLabel falls back to a name from the package info when no label is set, so the result
        // is not null.
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static Drawable getAppIcon() {
        Application app = Utils.getApp();
        return app.getApplicationInfo().loadIcon(app.getPackageManager());
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Application app = Utils.getApp();
        try {
            // Flags 0 fill only the basic fields, which include the version name and code.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Mapped to null so the callers can return their fallback values.
            return null;
        }
    }
}
