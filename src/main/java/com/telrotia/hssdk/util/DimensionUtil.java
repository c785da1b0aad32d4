package com.telrotia.hssdk.util;

import android.content.Context;

import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.notproguard.HSUtil;

/**
 * Screen size in px and dp conversion, handed on to ScreenUtils and HSUtil.
 */
public class DimensionUtil {

    /**
     * context is not used here; sizes come from ScreenUtils, in px.
     */
    public static int getWidth(Context context) {
        return ScreenUtils.getScreenWidth();
    }

    public static int getHeight(Context context) {
        return ScreenUtils.getScreenHeight();
    }

    public static int dip2px(Context context, int dp) {
        return HSUtil.dp2px(context, dp);
    }
}
