// Stand-in for the Toutiao/Ocean Engine AppLog SDK: no attribution service here, so events are accepted and dropped and no OAID is ever reported.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void init(Context context, InitConfig config) {
    }

    public static void setUserUniqueID(String id) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setOaidObserver(IOaidObserver observer) {
    }
}
