/*
 * Wraps one SharedPreferences file per name and caches each wrapper in a synchronized map; the
 * no-argument getInstance uses the file "spUtils". Writes go through save, which picks commit or
 * apply. Reads return fixed defaults for absent keys: "", -1, -1L or false.
 */
package com.telrotia.hssdk.blankj;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by file name; the trailing isCommit writes at once instead of apply.
 */
public final class SPUtils {
    /**
     * Keyed by name only, so a later call with the same name but a different mode gets the cached
     * instance and its first mode.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String name, int mode) {
        sp = Utils.getApp().getSharedPreferences(name, mode);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    public static SPUtils getInstance(String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot create two wrappers for one name.
     */
    public static synchronized SPUtils getInstance(String name, int mode) {
        SPUtils spUtils = INSTANCES.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(name, mode);
            INSTANCES.put(name, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean isCommit) {
        save(sp.edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    public void put(String key, int value, boolean isCommit) {
        save(sp.edit().putInt(key, value), isCommit);
    }

    /**
     * Has no isCommit variant and always applies.
     */
    public void put(String key, long value) {
        save(sp.edit().putLong(key, value), false);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean isCommit) {
        save(sp.edit().putBoolean(key, value), isCommit);
    }

    private static void save(SharedPreferences.Editor editor, boolean isCommit) {
        // commit writes to disk before returning, and its boolean result is ignored; apply updates
        // memory at once and writes later.
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // Like the other typed getters, throws ClassCastException if the key holds another type.
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        // A stored -1 cannot be told apart from an absent key.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        // Same -1L sentinel, so a stored -1 reads like an absent key.
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        // Always applied asynchronously; there is no commit option.
        sp.edit().remove(key).apply();
    }
}
