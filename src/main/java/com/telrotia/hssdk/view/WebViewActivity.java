/*
 * Shows a URL full screen in the system WebView, with an optional title bar whose back button
 * closes the activity. Callers go through load, which packs the title, URL and title-bar flag into
 * intent extras that onCreate reads back. Links to http or https stay inside the WebView, and any
 * other scheme goes to the system as an ACTION_VIEW intent. A progress bar follows loading until
 * it reaches 100, and the WebView is destroyed with the activity.
 */
package com.telrotia.hssdk.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Full-screen web page with a title bar (back button, title). Links to apps (weixin://,
 * alipays://, ...) are handed to the system.
 */
public class WebViewActivity extends Activity {
    /**
     * Set in onCreate and kept as a field so that onDestroy can release it.
     */
    private WebView webView;

    public static void load(Context context, String url, boolean showTitle, String title) {
        context.startActivity(intent(context, WebViewActivity.class, title, url, showTitle));
    }

    /**
     * Package-private so other code in the view package can build the same extras for its own
     * activity class cls. If context is not an Activity, such as an application context,
     * FLAG_ACTIVITY_NEW_TASK is added, because starting an activity from outside an activity needs
     * a task to start in.
     */
    static Intent intent(Context context, Class<?> cls, String title, String url, boolean showTitle) {
        Intent intent = new Intent(context, cls).putExtra("title", title).putExtra("url", url).putExtra("showTitle", showTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenHost.followGameOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getApplicationContext(), "activity_webview"));
        // The title bar stays visible when the extra is absent. Passing showTitle false hides it
        // with GONE, so the page takes up its space.
        findViewById(ResourceUtil.getId(getApplicationContext(), "top"))
                .setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(ResourceUtil.getId(getApplicationContext(), "txt_title"))).setText(getIntent().getStringExtra("title"));
        findViewById(ResourceUtil.getId(getApplicationContext(), "iv_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ProgressBar progressBar = findViewById(ResourceUtil.getId(getApplicationContext(), "progress_bar"));
        webView = findViewById(ResourceUtil.getId(getApplicationContext(), "web_view"));
        WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode fits the page width to the screen.
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http resources.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    CommonUtils.showToast("未安装相应的应用");
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again whenever a later load reports less than
                // 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
