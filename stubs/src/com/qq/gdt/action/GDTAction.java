// Stand-in for the Tencent GDT user-action SDK: no attribution service here, so every action is accepted and dropped.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public class GDTAction {
    public static void init(Context context, String actionSetId, String secretKey, String channel) {
    }

    public static void logAction(String type) {
    }

    public static void logAction(String type, JSONObject params) {
    }

    public static void setUserUniqueId(String id) {
    }
}
