/*
 * Keeps login-page flags (agreement accepted, remember password), the last used account and a
 * uid-keyed map of remembered accounts in the "UserLoginDao" preferences; Gson turns CachPassword
 * objects into JSON strings. The first getInstance creates the single instance and later calls
 * reuse it. Writes use apply, which is asynchronous but makes the value visible to later reads
 * through the same SharedPreferences at once.
 */
package com.telrotia.hssdk.util.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.entity.CachPassword;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Login-page settings and remembered accounts, kept in their own preferences file so that the
 * logout paths, which clear "HSSDK", leave them in place.
 */
public class UserLoginDao {
    /**
     * Stored key names; renaming one orphans the values saved under the old name.
     */
    private static final String AGREE = "argeeXieyi";
    private static final String CACH_PWD = "cachPwd";
    private static final String LAST_PWD = "lastPwd";
    private static final String PWD_MAP = "pwdMap";
    private static UserLoginDao instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private UserLoginDao(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the activity
        // that first asked for it.
        sp = context.getApplicationContext().getSharedPreferences("UserLoginDao", Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from creating two instances; the context passed to later
     * calls is ignored.
     */
    public static synchronized UserLoginDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserLoginDao(context);
        }
        return instance;
    }

    public boolean isArgeexy() {
        return sp.getBoolean(AGREE, false);
    }

    public void setArgeeXieyi(boolean agree) {
        sp.edit().putBoolean(AGREE, agree).apply();
    }

    public boolean isCachPwd() {
        return sp.getBoolean(CACH_PWD, false);
    }

    public void setCachPwdBool(boolean cach) {
        sp.edit().putBoolean(CACH_PWD, cach).apply();
    }

    /**
     * The last account used, or null.
     */
    public CachPassword getCachLastpwd() {
        // When no entry exists, the null default goes to fromJson, and Gson returns null for a
        // null string.
        return gson.fromJson(sp.getString(LAST_PWD, null), CachPassword.class);
    }

    public void saveCachLastpwd(CachPassword cachPassword) {
        sp.edit().putString(LAST_PWD, gson.toJson(cachPassword)).apply();
    }

    /**
     * Remembered accounts, oldest first; an account saved again moves to the end.
     */
    public List<CachPassword> getCachpasswordList() {
        return new ArrayList<>(map().values());
    }

    public void saveCachpassword(CachPassword cachPassword) {
        LinkedHashMap<String, CachPassword> map = map();
        // Removing first moves an existing uid to the end of the insertion order, since put alone
        // keeps its old place; e.g. with A,B,C stored, saving B again gives A,C,B.
        map.remove(cachPassword.getUid());
        map.put(cachPassword.getUid(), cachPassword);
        sp.edit().putString(PWD_MAP, gson.toJson(map)).apply();
    }

    public void removeMapCachpassword(String uid) {
        LinkedHashMap<String, CachPassword> map = map();
        // An unknown uid leaves the map unchanged, but it is still written back.
        map.remove(uid);
        sp.edit().putString(PWD_MAP, gson.toJson(map)).apply();
    }

    private LinkedHashMap<String, CachPassword> map() {
        // The TypeToken makes Gson rebuild a LinkedHashMap in the stored JSON order; the "{}"
        // default gives an empty map before anything is saved.
        return gson.fromJson(sp.getString(PWD_MAP, "{}"), new TypeToken<LinkedHashMap<String, CachPassword>>() {
        }.getType());
    }
}
