/*
 * Login check: true once a non-empty uid is saved in default prefs.
 */
package com.telrotia.hsdk.util;

import com.telrotia.hsdk.model.LoginInfo;

public class APPUtils {
    public static boolean isLogin() {
        return !LoginInfo.getCurrentUser().getUid().isEmpty();
    }
}
