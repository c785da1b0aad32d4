package com.telrotia.hssdk.notproguard;

import android.content.Context;

import com.telrotia.hssdk.blankj.ConvertUtils;

/**
 * dp/px conversion, handed on to ConvertUtils (screen density).
 */
public class HSUtil {

    /**
     * context is not used; the density comes from ConvertUtils.
     */
    public static int dp2px(Context context, int dp) {
        return ConvertUtils.dp2px(dp);
    }

    public static int px2dp(int px) {
        return ConvertUtils.px2dp(px);
    }
}
