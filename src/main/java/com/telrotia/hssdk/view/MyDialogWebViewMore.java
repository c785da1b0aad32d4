/*
 * Shows an activity web page inside a sized, animated dialog and passes the current user's uid and
 * token to that page as cookies. The page's script can close the dialog, open the wallet screen,
 * refresh an icon or open an external browser. showAllowingStateLoss stores the activity data and
 * URL both in fields and in the arguments, so onCreateView can rebuild them after the system
 * re-creates the fragment, and onStart sizes the window from the same data. Payment links clicked
 * in the page are handed to interceptPay, which runs them in a hidden second WebView that passes
 * them to a payment app or to the Alipay interceptor; a reported result reloads the main page
 * through the handler. The back key, the close icon and the page's finish and goWallet calls all
 * close through closeUpload, which shrinks the view, reports the stay time when monitoring is on,
 * and dismisses after 500 ms; onDestroy clears cookies.
 */
package com.telrotia.hssdk.view;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.blankj.ViewUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.TimeFloatMore;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.UserServerInfo;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.Objects;

public class MyDialogWebViewMore extends MyDiagFragment {
    /**
     * Self reference that the background thread started in closeUpload uses to dismiss this
     * fragment.
     */
    MyDialogWebViewMore myDialogWebView;
    WebView dialog_webview;
    /**
     * Hidden WebView created anew for each intercepted payment link; it is kept in a field so
     * onActivityResult can destroy it when the payment app returns with request code 446.
     */
    WebView payWebView;
    View view;
    private Handler handler2 = new Handler();
    /**
     * Receives payment result codes from interceptPay's callback; every code it handles reloads
     * weburl into the main WebView.
     */
    private Handler handler;
    ImageView closeView;

    /**
     * Page loaded into the main WebView and reloaded after a payment result; it is set by
     * showAllowingStateLoss or restored from the arguments.
     */
    private String weburl;
    /**
     * Supplies the URL, the dialog size percentages, the position and size values used in logging,
     * the activity id and the click-monitoring settings.
     */
    TimeFloatMore.ActivityData diaTimeFloat;

    private static long lastClickTime;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which is why
        // this comes first.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (diaTimeFloat == null) { // recreated by the system: the page comes back from the arguments
            // The "data" key must match the one written in showAllowingStateLoss.
            diaTimeFloat = (TimeFloatMore.ActivityData) getArguments().getSerializable("data");
            weburl = diaTimeFloat.getUrl();
        }
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Codes 11 and 33 are the ones interceptPay sends; returning false lets the
                // Handler's own handleMessage run after this callback.
                if (msg.what == 11) {
                    //取消支付
                    dialog_webview.loadUrl(weburl);
                } else if (msg.what == 22) {
                    dialog_webview.loadUrl(weburl);
                } else if (msg.what == 33) {
                    //支付成功
                    dialog_webview.loadUrl(weburl);
                } else if (msg.what == 44) {
                    dialog_webview.loadUrl(weburl);
                }
                return false;
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs closeUpload once per press instead of on both key
                // events, and returning true stops the default back handling from dismissing the
                // dialog without the animation and report.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    closeUpload();
                    return true;
                }
                return false;
            }
        });

        // The layout and view ids are looked up by name through ResourceUtil rather than through
        // generated R constants.
        view = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "my_dialog_activity"), container, false);
        Log.e("ScreenUtils1:", diaTimeFloat.getPosition_left() + "===" + diaTimeFloat.getPosition_top());
        // The opening scale runs from zero to full size around the centre over 500 ms.
        view.startAnimation(animSetting(true));
        myDialogWebView = this;
        dialog_webview = view.findViewById(ResourceUtil.getId(HSSDK.getActivity(), "dialog_webview"));
        closeView = view.findViewById(ResourceUtil.getId(HSSDK.getActivity(), "close_web"));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeUpload();

            }
        });
        //设置透明背景
        dialog_webview.setBackgroundColor(Color.TRANSPARENT);
        //设置滚动条滚动效果
        dialog_webview.setHorizontalScrollBarEnabled(false);//水平不显示
        dialog_webview.setVerticalScrollBarEnabled(false); //垂直不显示

        dialog_webview.setScrollContainer(false);
        WebSettings webSettings = dialog_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(HSSDK.getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(HSSDK.getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(HSSDK.getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        // The page's script reaches JsInterface as the global object hsWanAndroid; JavaScript must
        // be enabled, as it is above, for the bridge to be callable.
        dialog_webview.addJavascriptInterface(new JsInterface(), "hsWanAndroid");
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The main page blocks plain-HTTP resources on secure pages, while the hidden payment
            // WebView set up in interceptPay allows them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        dialog_webview.setWebChromeClient(new WebChromeClient() {
        });
        // Cookies are written before loadUrl so that the very first request for weburl already
        // carries uid and token.
        synCookies(weburl);

        dialog_webview.loadUrl(weburl);

        dialog_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String urls) {
                super.onPageFinished(view, urls);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.dTag("ssssssssss", url);
                // Only links whose text contains one of these two query strings go to
                // interceptPay; returning true keeps the main WebView on the activity page, and
                // all other links load normally.
                if (url.contains("?ct=alipay&ac=pay") || url.contains("?ct=gamePay&ac=wxWapDoPay")) {
                    interceptPay(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult:", "onActivityResult");
        // 446 is the request code interceptPay uses when it starts the payment app, so returning
        // from that app destroys the hidden payment WebView.
        if (requestCode == 446) {
            if (payWebView != null) {
                payWebView.destroy();
            }
        }
    }


    @Override
    public void onStart() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams p = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        Log.e("ScreenUtils:", ScreenUtils.getScreenWidth() + "===" + ScreenUtils.getScreenHeight());
        // Both sizes are percentages of the screen in pixels, computed with integer arithmetic: a
        // width of 1080 and open_width 80 give 1080 * 80 / 100 = 864; multiplying before dividing
        // keeps the percentage from truncating to zero.
        p.width = ScreenUtils.getScreenWidth() * diaTimeFloat.getOpen_width() / 100;
        p.height = ScreenUtils.getScreenHeight() * diaTimeFloat.getOpen_height() / 100;


        Log.e("ScreenUtils:", p.width + "===" + p.height);
        Log.e("ScreenUtils:", ConvertUtils.dp2px(p.width) + "===" + ConvertUtils.dp2px(p.height));
        Log.e("ScreenUtils:", ConvertUtils.px2dp(p.width) + "===" + ConvertUtils.px2dp(p.height));
//设置屏幕居中
        p.gravity= Gravity.CENTER;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    /**
     * Fields are set directly for this instance and also copied into the arguments under "data",
     * so that a re-created instance, whose fields start null, can restore them in onCreateView.
     * commitAllowingStateLoss lets the add commit even after the host saved its state, but then
     * the add is not kept if that state is restored.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, TimeFloatMore.ActivityData diaTimeFloat) {
        this.weburl = diaTimeFloat.getUrl();
        this.diaTimeFloat = diaTimeFloat;
        Bundle args = new Bundle();
        args.putSerializable("data", diaTimeFloat);
        setArguments(args);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Called from onCreateView with weburl before the page loads; both cookie values come from
     * HSUserInfo.getCurrentUser at that moment and are scoped to the given URL.
     */
    public void synCookies(String url) {
        CookieSyncManager.createInstance(HSSDK.getActivity());  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // Enables the application to accept cookies
        HSUserInfo user = HSUserInfo.getCurrentUser();
        cookieManager.setCookie(url, "uid=" + user.getUid());
        cookieManager.setCookie(url, "token=" + user.getToken());
        CookieSyncManager.getInstance().sync(); //To get instance of CookieSyncManager and sync the CookieManager
    }

    class JsInterface {

        @JavascriptInterface
        public void finish() {
            Log.e("finish", "startAnimation");
            handler2.post(new Runnable() {
                public void run() {
                    closeUpload();
                }
            });
        }

        @JavascriptInterface
        public String appId() {
            return HSSDK.getAppid();
        }

        @JavascriptInterface
        public void goWallet() {
            Log.e("goWallet", "goWallet");
            // The wallet activity is started straight from the script thread, and only then is the
            // dialog closed through handler2.
            startActivity(new Intent(HSSDK.getA(), WalletAct.class));
            handler2.post(new Runnable() {
                public void run() {
                    closeUpload();
                }
            });
        }


        @JavascriptInterface
        public void updateIcon() {
            Log.e("updateDialog", "updateDialog");
            GameDialogFragment.getIcon(2);
        }


        @JavascriptInterface
        public void outWeb(final String url) {
            // A null or empty url is ignored; clearing the component and the selector leaves the
            // system to resolve the link only by ACTION_VIEW and the browsable category, which
            // takes the user out of the app.
            if (!TextUtils.isEmpty(url)) {
                handler2.post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);//离开app
                    }
                });
            }
        }

    }

    /**
     * Both animations pivot on the view's centre and last 500 ms, the close one shrinking from
     * full size to zero. The log line parses top, left, height and width as floats, so a
     * non-numeric value throws before any animation is built.
     */
    private ScaleAnimation animSetting(boolean is_open) {
        Log.e("ScreenUtils1:", "+++" + Math.round(Float.parseFloat(diaTimeFloat.getPosition_top()) / (ScreenUtils.getScreenHeight() * (Float.parseFloat(diaTimeFloat.getHeight()) / 100) - 120) * 100) / 100F + "+++" + Math.round(Float.parseFloat(diaTimeFloat.getPosition_left()) / (ScreenUtils.getScreenWidth() * (Float.parseFloat(diaTimeFloat.getWidth()) / 100) - 140) * 100) / 100F + "+++" + is_open);
        if (is_open) {
            ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(500);
            return sa;
        } else {
            ScaleAnimation sa = new ScaleAnimation(1, 0, 1, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(500);
            return sa;
        }
    }

    private void closeUpload() {
        // The shrink starts at once; the thread at the end of this method waits the same 500 ms
        // before dismissing, so the animation can finish first.
        view.startAnimation(animSetting(false));

        UserServerInfo serverInfo = UserServerInfo.getCurrentServerInfo();
        long end_time = System.currentTimeMillis();
        // The open timestamp is read from SPUtils under a key built from the login uid, the
        // activity id and the suffix _openTimeMore.
        long open_time = SPUtils.getInstance().getLong(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + diaTimeFloat.getActivity_id() + "_openTimeMore");
        // Worked example: opened at 10,000 ms and closed at 12,700 ms gives 2,700 / 1000 = 2
        // seconds; any stay under one second gives 0, which the next check reports as 1.
        long stay_time = (end_time - open_time) / 1000;

        if (stay_time == 0) {
            stay_time = 1;
        }
        // This flag's key holds only the activity id; when it is false, type_num comes from a
        // counter keyed by uid and activity id, and when it is true, type_num stays 0.
        boolean type = SPUtils.getInstance().getBoolean(diaTimeFloat.getActivity_id() + "_openTypeMore", false);
        Log.e("open_startTime", "all_time：" + open_time);
        Log.e("open_startTime", "end_time：" + stay_time);
        Log.e("open_startTime", "type：" + type);
        int type_num = 0;


        if (!type) {

            type_num = SPUtils.getInstance().getInt(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + diaTimeFloat.getActivity_id() + "_openTypeNumMore");

        }
        Log.e("open_startTime", "type_NUM：" + type_num);


        // The report is sent only when is_monitor_click is 1 and the monitor URL is not empty. It
        // posts the activity id, open_type, the stay in seconds and the current server info's role
        // level, id, name and server id; only a success result is handled, and it is only logged.
        if (diaTimeFloat.getIs_monitor_click() == 1) {

            if (!diaTimeFloat.getMonitor_click_url().equals("")) {
                HttpUtil.url(diaTimeFloat.getMonitor_click_url()).add("activity_id", diaTimeFloat.getActivity_id())
                        .add("open_type", type_num).add("open_time", "" + stay_time).add("roleLevel", serverInfo.getRoleLevel()).add("roleId", serverInfo.getRoleId()).add("roleName", serverInfo.getRoleName()).add("serverId", serverInfo.getServerId())

                        .post(new HttpCallBack() {
                            @Override
                            public void onSuccess(String result, String msg) {
                                Log.e("diaTimeFloat", result + "--" + msg);
                            }
                        });
            }
        }


        // The 500 ms sleep matches the close animation's length; if the sleep is interrupted, the
        // trace is printed and dismiss still runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                myDialogWebView.dismiss();
            }
        }).start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every cookie in the process-wide CookieManager, not only the uid and token that
        // synCookies set.
        clearCookies();

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the removal is asynchronous with an empty callback; older
            // versions use the synchronous removeAllCookie.
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {

                }
            });
        } else {
            cookieManager.removeAllCookie();
        }

    }


    /**
     * 支付截取访问
     */
    private void interceptPay(String url) {
        // The loading dialog stays up until the hidden WebView hands the link to a payment app,
        // the link is taken by the Alipay interceptor, or an HTTP error arrives before a hand-off.
        final AlertDialog dialog = new AlertDialog.Builder(HSSDK.getA(), ResourceUtil.getStyleId(HSSDK.getActivity(), "LoadingDialog"))
                .setView(ResourceUtil.getLayoutId(HSSDK.getA(), "dialog_loading")).create();
        dialog.show();
        payWebView = new WebView(HSSDK.getActivity());
        payWebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 0 keeps the payment WebView invisible; it exists only to follow the payment link's
        // redirects.
        payWebView.setAlpha(0);
        WebSettings webSettings = payWebView.getSettings();
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(HSSDK.getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(HSSDK.getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(HSSDK.getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        payWebView.setWebViewClient(new WebViewClient() {
            private boolean isLoadUrl = false;

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.dTag("ssssssss", "onReceivedHttpError:" + request.toString());
                if (!isLoadUrl) {
                    dialog.cancel();
                    payWebView.destroy();
                    CommonUtils.showToast("支付失败，请重试");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String s) {
                LogUtils.d("ssssssss", s);

                // Links with this scheme are started as ACTION_VIEW with request code 446, so
                // onActivityResult destroys this WebView when the user comes back.
                if (s.startsWith("weixin://wap/pay?")) {
                    isLoadUrl = true;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(s));
                    startActivityForResult(intent, 446);
                    dialog.cancel();
                    return true;
                }

                // Every other URL goes to PayTask.payInterceptorWithUrl; true means the SDK took
                // the payment and will report through onPayResult, false means the URL loads
                // normally in the hidden view.
                boolean isInterceptPay = new PayTask(HSSDK.getA()).payInterceptorWithUrl(s, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel r) {
                        // 支付结果返回
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Result "6001" is paired with the cancel toast and message 11,
                                // and "9000" with the success toast and message 33; both messages
                                // reload weburl, and any other result code does nothing here.
                                if ("6001".equals(r.getResultCode())) {
                                    CommonUtils.showToast("支付取消");

                                    Message msg = new Message();
                                    msg.what = 11;
                                    msg.obj = "支付取消";
                                    handler.sendMessage(msg);

                                } else if ("9000".equals(r.getResultCode())) {
                                    CommonUtils.showToast("支付成功");

                                    Message msg = new Message();
                                    msg.what = 33;
                                    msg.obj = "支付成功";
                                    handler.sendMessage(msg);
                                }
                            }
                        });

                    }
                });
                //判断是否成功拦截
                if (isInterceptPay) {
                    dialog.cancel();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            }
        });
        payWebView.setWebChromeClient(new WebChromeClient() {
        });
        // Loading starts only after both clients are set, so the link's first redirect already
        // passes through shouldOverrideUrlLoading above.
        payWebView.loadUrl(url);


    }

}
