// Stand-in for the Toutiao/Ocean Engine channel reader: this APK carries no channel, so both answers are empty strings.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }

    public static String getVersion() {
        return "";
    }
}
