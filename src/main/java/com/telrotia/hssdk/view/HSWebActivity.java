package com.telrotia.hssdk.view;

import android.content.Context;

/**
 * Customer-service and VIP pages: a WebViewActivity with its title bar.
 */
public class HSWebActivity extends WebViewActivity {

    /**
     * Opens the page with the title bar shown, because the last argument is true.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(intent(context, HSWebActivity.class, title, url, true));
    }
}
