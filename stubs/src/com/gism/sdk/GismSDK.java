// Stand-in for the Gism attribution SDK: no attribution service here, so every call is accepted and does nothing.
package com.gism.sdk;

public class GismSDK {
    public static void debug() {
    }

    public static void init(GismConfig config) {
    }

    public static void onLaunchApp() {
    }

    public static void onEvent(GismEventBuilder.Event event) {
    }
}
