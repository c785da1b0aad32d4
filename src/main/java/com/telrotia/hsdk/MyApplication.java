/*
 * Reads the game id from manifest meta-data at process start, starts the SDK with it and keeps the
 * result in static fields for the rest of the app. It then loads a saved OAID from default prefs
 * and records an install time on the first launch only.
 */
package com.telrotia.hsdk;

import android.app.Application;
import android.content.pm.PackageManager;

import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.notproguard.HSLifeSycleCallBack;
import com.telrotia.hssdk.notproguard.HSSDK;

public class MyApplication extends Application {
    /** The game id (manifest meta-data game_id), also the appid the SDK is started with. */
    public static String GID;
    /**
     * Read once here from default prefs; "" when nothing was saved under "oaid".
     */
    public static String OAID;
    public static HSLifeSycleCallBack hsLifeSycleCallBack;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // String.valueOf accepts a numeric meta-data value as well as text; an absent game_id
            // key yields the text "null".
            GID = String.valueOf(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("game_id"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        hsLifeSycleCallBack = HSSDK.init(this, GID);
        OAID = SPUtils.getInstance().getString("oaid");
        // An absent key reads as 0, so the time is written on the first launch and kept on later
        // ones.
        if (SPUtils.getInstance().getLong("install_time", 0) == 0) SPUtils.getInstance().put("install_time", System.currentTimeMillis()); // read by the game page's getInstallTime
    }
}
