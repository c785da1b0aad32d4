// Stand-in for the Toutiao/Ocean Engine AppLog SDK game events: no attribution service here, so events are accepted and dropped.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
    }
}
