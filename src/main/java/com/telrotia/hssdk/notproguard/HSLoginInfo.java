package com.telrotia.hssdk.notproguard;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The sdkLoginInfo of the current login, as handed to the game. save keeps it as JSON in the
 * "HSSDK" preferences beside HSUserInfo, so every SDK logout path, which clears that file, drops
 * it too.
 */
public class HSLoginInfo {
    private static final String KEY = "sdkLoginInfo";
    private int uid;
    private String u_token;
    private String time;
    private String sign;

    public int getUid() {
        return uid;
    }

    public String getU_token() {
        return u_token;
    }

    public String getTime() {
        return time;
    }

    public String getSign() {
        return sign;
    }

    public void save() {
        // commit writes synchronously, so the value is stored before save returns.
        prefs().edit().putString(KEY, new Gson().toJson(this)).commit();
    }

    /**
     * Never null: an empty HSLoginInfo (uid 0) when nothing is stored.
     */
    public static HSLoginInfo getCurrentLoginInfo() {
        // A null default tells "never saved" apart from a stored value.
        String json = prefs().getString(KEY, null);
        return json == null ? new HSLoginInfo() : new Gson().fromJson(json, HSLoginInfo.class);
    }

    public static void logout() {
        // Removes only this key; HSUserInfo in the same file stays.
        prefs().edit().remove(KEY).commit();
    }

    private static SharedPreferences prefs() {
        // HSSDK.getActivity must already be set; every method here reads through it.
        return HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);
    }
}
