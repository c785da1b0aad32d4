// Stand-in for the Kuaishou attribution SDK: no attribution service here, so every event is accepted and dropped.
package com.kwai.monitor.log;

import android.app.Activity;

public class TurboAgent {
    public static void init(TurboConfig config) {
    }

    public static void onPageResume(Activity activity) {
    }

    public static void onPagePause(Activity activity) {
    }

    public static void onAppActive() {
    }

    public static void onRegister() {
    }

    public static void onPay(double amount) {
    }

    public static void onGameUpgradeRole(int level) {
    }

    public static void onGameCreateRole(String roleName) {
    }
}
