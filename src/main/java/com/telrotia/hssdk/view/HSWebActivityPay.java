package com.telrotia.hssdk.view;

import android.content.Context;

/**
 * Activity and pay web pages opened from float and grid icons: a WebViewActivity that hands the
 * pay links (weixin://, alipays://) to the apps. Type 2 shows the page without the title bar.
 */
public class HSWebActivityPay extends WebViewActivity {

    public static void start(Context context, String title, String url, int type) {
        // Any type other than 2 keeps the title bar. For example, type 1 shows it and type 2 hides
        // it.
        context.startActivity(intent(context, HSWebActivityPay.class, title, url, type != 2));
    }
}
