/*
 * Hosts a game page in a full-screen WebView and links it to the login and payment SDK. On
 * creation it shows a loading image chosen by orientation, configures the WebView and, unless a
 * login is already pending, starts the SDK login. A successful login posts the serialized SDK user
 * info to the server, and the game URL in the response is loaded into the WebView. The image is
 * hidden once a page finishes loading. The page calls native code through the AppPay object
 * registered as "hsWanAndroid", and native results go back to the page as javascript: URLs, sent
 * from EventBus events in onEvent or from the static handler.
 */
package com.telrotia.hsdk.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrotia.g452_ssjt.R;
import com.telrotia.hsdk.MyApplication;
import com.telrotia.hsdk.model.Evnet;
import com.telrotia.hsdk.model.LoginGameUrlInfo;
import com.telrotia.hsdk.model.LoginInfo;
import com.telrotia.hsdk.model.ThirdOrderInfo;
import com.telrotia.hsdk.model.ThreeLoginData;
import com.telrotia.hsdk.model.UserOrderInfo;
import com.telrotia.hsdk.model.sdk.JsDeviceInfo;
import com.telrotia.hsdk.model.sdk.JsPayInfo;
import com.telrotia.hsdk.model.sdk.JsReportUserInfo;
import com.telrotia.hsdk.threeChannel.GameSdkApi;
import com.telrotia.hsdk.util.APPUtils;
import com.telrotia.hsdk.util.PostUtil;
import com.telrotia.hssdk.blankj.AppUtils;
import com.telrotia.hssdk.blankj.DeviceUtils;
import com.telrotia.hssdk.blankj.PhoneUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.notproguard.HSLoginCallBack;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.HSSDKCallBack;
import com.telrotia.hssdk.notproguard.OnTencentResult;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.view.WebViewActivity;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public class MainActivity extends BaseActivity {
    /**
     * Blocks a second SDK login. It is set just before HSSDK.login and cleared in each login
     * callback. Because it is static it outlives the activity, so a recreated activity whose login
     * is still pending returns from onCreate before logging in.
     */
    private static boolean isShowLogin = false;
    /**
     * Static handler rebuilt in every onCreate, so it always targets the newest instance's
     * WebView. A message whose what is 123 makes the page run its appResetConfig function.
     */
    static Handler smHandle;
    private WebView webView;
    private ImageView load;

    /**
     * Called from the success callback of getLoginGameUrl with the game URL returned by the
     * server.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Each lifecycle hook first forwards the activity to the application-level callback, when one
     * is set, and then calls the superclass.
     */
    protected void onPause() {
        if (MyApplication.hsLifeSycleCallBack != null) {
            MyApplication.hsLifeSycleCallBack.onPause(this);
        }
        super.onPause();
    }

    protected void onResume() {
        if (MyApplication.hsLifeSycleCallBack != null) {
            MyApplication.hsLifeSycleCallBack.onResume(this);
        }
        // Full-screen mode is set again on every resume, so it is restored each time the activity
        // returns to the foreground.
        showDec();
        super.onResume();
    }

    protected void onStart() {
        if (MyApplication.hsLifeSycleCallBack != null) {
            MyApplication.hsLifeSycleCallBack.onStart(this);
        }
        super.onStart();
    }

    private void showDec() {
        final View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars and lays content out behind them. With the sticky
        // immersive flag, bars shown by a swipe hide again on their own.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android 9 on, lets content extend into a display cutout on the short edges.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        LogA.d("MainActiviy================");

        // Registration is needed for onEvent to receive events, and it is paired with unregister
        // in onDestroy. Any sticky Evnet posted before this point is delivered now.
        EventBus.getDefault().register(this);
        load = findViewById(R.id.load);
        // The WebView id comes from the SDK module's R class, while the layout and loading image
        // come from the app's R class.
        webView = findViewById(com.telrotia.hssdk.R.id.web_view);


        smHandle = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 123) {

                    webView.loadUrl("javascript:realWindow[\"appResetConfig\"]()");

                }
                // Returning false means the message is not marked handled, so the Handler's own
                // handleMessage still runs after this callback.
                return false;
            }
        });

        // The orientation is read only once, at creation, to choose between the portrait and
        // landscape loading drawables.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Glide.with(mContext)
                    .load(R.drawable.load_ok_por)
                    .into(load);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.load_ok)
                    .into(load);
        }

        // On logout the SDK login info is cleared, SplashActivity is started and this activity
        // finishes, so Back does not return to the old session.
        HSSDK.setCallBack(new HSSDKCallBack() {
            /**
             * 退出账号
             */
            @Override
            public void onLogOutBtnClick() {
                HSLoginInfo.logout();
                startActivity(new Intent(MainActivity.this, SplashActivity.class));
                finish();
            }

            /**
             * 游戏退出
             */
            @Override
            public void onExistBtnClick() {
            }
        });


        // Exposes the AppPay methods to page script under this object name.
        webView.addJavascriptInterface(new AppPay(), "hsWanAndroid");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogA.d("onPageFinished" + s);
                // Runs for every finished page, so the loading image disappears after the first
                // load and stays hidden.
                load.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogA.d("shouldOverrideUrlLoading" + s);
                // Returns the superclass result, leaving the WebView to load each URL itself.
                return super.shouldOverrideUrlLoading(webView, s);
            }


            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                LogA.d("onReceivedError" + i + "message:" + s + "data:" + s1);

            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // Only logs the failed request and its response; the error is not otherwise
                // handled.
                LogA.d(
                        "onReceivedHttpError webResourceRequest getMethod:" + webResourceRequest.getMethod() + "\n" +
                                "getRequestHeaders:" + webResourceRequest.getRequestHeaders() + "\n" +
                                "getUrl:" + webResourceRequest.getUrl() + "\n" +
                                " webResourceResponse getEncoding:" + webResourceResponse.getEncoding() + "\n" +
                                "getMimeType:" + webResourceResponse.getMimeType() + "\n" +
                                "getReasonPhrase:" + webResourceResponse.getReasonPhrase() + "\n" +
                                "getData:" + webResourceResponse.getData() + "\n" +
                                "getResponseHeaders:" + webResourceResponse.getResponseHeaders() + "\n" +
                                "getStatusCode:" + webResourceResponse.getStatusCode() + "\n"
                );

            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//显示缩放控制
        webSettings.setUseWideViewPort(true);//自适应分辨率
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);//应用是否开启缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true); // 是否允许js执行
        webSettings.setAllowContentAccess(true); // 是否允许访问内容URL
        webSettings.setAllowFileAccess(true); // 是否允许访问文件
        webSettings.setGeolocationEnabled(true); // 是否使用定位服务
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates each private directory if it is missing, so the cache, database and
        // geolocation storage all live inside the app's own data area.
        webSettings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, an https page may not load http subresources.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Copies page console output to the log with its level, source and line, which
                // helps when debugging the game script.
                LogA.i("console[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                return super.onConsoleMessage(consoleMessage);
            }

        });


        // Returns early while a login started by an earlier instance is still pending; the WebView
        // is already configured by this point.
        if (isShowLogin) return;
        isShowLogin = true;
        LogA.d("HSSDK.login=============================");
        // The returned object is kept so onActivityResult can pass activity results on to the
        // login flow.
        onTencentResult = HSSDK.login(this, new HSLoginCallBack() {
            @Override
            public void onSuccess(HSLoginInfo userInfo) {
                isShowLogin = false;
                LogA.d("ADManageruid:" + userInfo.getUid() + "u_token:" + userInfo.getU_token() + "time:" + userInfo.getTime() + "sign:" + userInfo.getSign());

                HSSDK.addDragFloatButtin(MainActivity.this);

                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setUid(userInfo.getUid() + "");
                // Records the SDK uid, converted to a string, through LoginInfo.
                loginInfo.login();
                // The whole HSLoginInfo is serialized with Gson and sent to the server as the
                // sdkLoginInfo parameter.
                String sdkLoginInfo = new Gson().toJson(userInfo);
                getLoginGameUrl(sdkLoginInfo);

            }

            @Override
            public void onFailed() {
                super.onFailed();
                // Each ending callback clears the flag, so a later onCreate can start a new login.
                isShowLogin = false;
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                isShowLogin = false;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                isShowLogin = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                isShowLogin = false;
            }
        });

    }

    public void getLoginGameUrl(String sdkLoginInfo) {


        // Requests the game URL for this gid and SDK login without showing a loading dialog.
        PostUtil.Builder(mContext).setShowLoading(false).url("/mobile/game/getAndroidUrl")
                .add("gid", MyApplication.GID)
                .add("sdkLoginInfo", sdkLoginInfo)
                .setFailedCallBack((code, message, data) -> {
                    ToastUtils.showLong(message);
                    // The server message is always shown as a toast. Codes 301 or 202, or one
                    // exact message text, also log the user out of the SDK.
                    if ("301".equals(code) || "202".equals(code)) {
                        HSSDK.logout();
                    } else if ("登录已过期".equals(message)) {
                        HSSDK.logout();
                    }
                    if (message.contains("封禁")) {

                    }
                })
                .post(response -> {
                    // The WebView becomes visible only after a successful response, once its game
                    // URL has been handed to loadUrl.
                    LoginGameUrlInfo urlInfo = new Gson().fromJson(response, LoginGameUrlInfo.class);

                    loadUrl(urlInfo.getGameLoginUrl());
                    webView.setVisibility(View.VISIBLE);
                });

        // Written when the request is issued, whatever its outcome.
        SPUtils.getInstance().put("isAnonymityBind", false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private OnTencentResult onTencentResult;

    /**
     * Builds a third-party order from page-supplied fields plus the current uid, a fixed regType
     * of "14" and the stored accountid. On success the response is parsed into ThirdOrderInfo and
     * passed to GameSdkApi.pay. On codes 301 or 202, or the exact expiry text, the stored uid and
     * token are removed; unlike getLoginGameUrl there is no toast and no SDK logout.
     */
    private void createThirdOrder(UserOrderInfo data) {
        PostUtil.Builder(mContext)
                .url("/mobile/AppGame/createThirdOrder")
                .add("uid", LoginInfo.getCurrentUser().getUid())
                .add("appId", data.getAppid())
                .add("serverId", data.getServerid())
                .add("money", data.getAmount())
                .add("extinfo", data.getExtinfo())
                .add("sign", data.getSign())
                .add("regType", "14")
                .add("nby_uid", SPUtils.getInstance().getString("accountid"))
                .setFailedCallBack(new PostUtil.FailedCallBack() {
                    @Override
                    public void onFailed(String code, String message, String data) {
                        if ("301".equals(code) || "202".equals(code)) {
                            SPUtils.getInstance().remove("uid");
                            SPUtils.getInstance().remove("token");
                        } else if ("登录已过期".equals(message)) {
                            SPUtils.getInstance().remove("uid");
                            SPUtils.getInstance().remove("token");
                        }
                    }
                })
                .post(new PostUtil.PostCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        ThirdOrderInfo info = new Gson().fromJson(response, ThirdOrderInfo.class);
                        GameSdkApi.getInstance().pay(MainActivity.this, info);
                    }
                });
    }

    public void getVersion() {
        PostUtil.Builder(this).url("/?ct=azindex&ac=index").setShowLoading(false).post(response -> {

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until HSSDK.login has run in this instance, for example when onCreate returned
        // early because a login was already pending.
        if (onTencentResult != null) {
            onTencentResult.result(requestCode, resultCode, data);
        }
    }

    /**
     * Sticky and main-thread delivery means events posted before registration still arrive, and
     * the WebView is only touched on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Evnet bean) {
        // Event 80 passes third-party login data on unless the user is already logged in. It then
        // falls through to the switch, which has no case for 80.
        if (bean.getEvent() == 80) {
            if (APPUtils.isLogin()) {
                return;
            }
            ThreeLoginData data = (ThreeLoginData) bean.getData();
            threeLogin(data);
        }
        switch (bean.getEvent()) {
            case 0:
                // Events 0 and 1 report the payment result to the page's CallbackGamePay as the
                // string "0" or "1".
                webView.loadUrl("javascript:gameActSDK[\"CallbackGamePay\"](\"0\")");
                break;
            case 1:
                webView.loadUrl("javascript:gameActSDK[\"CallbackGamePay\"](\"1\")");
                break;
            case 20:
                // The cast unboxes getData, so event 20 needs an Integer payload.
                int data = (int) bean.getData();
                if (data == 0) {
                    int isAnonymityTime = SPUtils.getInstance().getInt("isAnonymityTime", 0);


                }


                break;
        }
    }

    /**
     * 三方登录
     */
    private void threeLogin(ThreeLoginData data) {
    }

    public class AppPay {

        /**
         * Holds the amount of the most recent Pay call, starting at "0".
         */
        private String money = "0";

        /**
         * Opens the given URL in the SDK's own WebViewActivity.
         */
        @JavascriptInterface
        public void load(String url) {
            //加载界面
            WebViewActivity.load(MainActivity.this, url, true, "");
        }

        @JavascriptInterface
        public void downloadToast(String s) {


        }


        @JavascriptInterface
        public void Pay(String json) {
            LogA.d("tetstttpay" + json);
            try {
                // A parse failure or a non-numeric uid throws into the catch, so the SDK pay is
                // not called and only a toast appears.
                JsPayInfo payInfo = new Gson().fromJson(json, JsPayInfo.class);
                money = payInfo.getAmount();
                LogA.d("tetstttpay" + payInfo.getUid());

                HSSDK.pay(MainActivity.this,
                        Integer.parseInt(payInfo.getUid()),
                        payInfo.getServer_id(),
                        payInfo.getAmount()
                        , payInfo.getSign()
                        , payInfo.getExtinfo()
                        , payInfo.getOrder_name()
                );

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong("pay info is error");
            }
        }

        @JavascriptInterface
        public void jumpBrowser(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        @JavascriptInterface
        public String getInstallTime() {
            // The stored install time comes back as a decimal string, and "0" if it was never
            // stored.
            return String.valueOf(SPUtils.getInstance().getLong("install_time", 0));
        }

        @JavascriptInterface
        public String getVersion() {

            return "1";
        }

        public void logOut(String json) {

        }

        @JavascriptInterface
        public void roleReport(String string, String json) {

            // The first argument is only logged; the report is built from the JSON alone.
            LogA.e("roleReport_1" + string);
            LogA.e("roleReport_2" + json);
            try {
                JsReportUserInfo userInfo = new Gson().fromJson(json, JsReportUserInfo.class);
                HSSDK.reportUserInfo(
                        userInfo.getServerId(),
                        userInfo.getUserId(),
                        userInfo.getRoleId(),
                        userInfo.getRoleName(),
                        userInfo.getRoleLevel(),
                        userInfo.getMoneyNum(),
                        userInfo.getUpdateTime(),
                        userInfo.getCpId(),
                        userInfo.getUpType(),
                        userInfo.getSign());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong("roleReport info is error");
            }

        }


        @JavascriptInterface
        public void orderReport(String url, String json) {
            Log.e("extinfo1", url);
            try {
                // getString throws when extinfo is missing, and the catch below then drops the
                // whole report without posting.
                JSONObject jsonObject = new JSONObject(json);
                String extinfo = jsonObject.getString("extinfo");
                Log.d("extinfo2", extinfo);

                // 去掉 extinfo 后把其余字段逐个提交，extinfo 原样单独提交
                JSONObject fields = new JSONObject(json);
                fields.remove("extinfo");
                Log.d("extinfo3", fields.toString());

                PostUtil post = PostUtil.Builder(mContext);
                // getString turns non-string values into text, so {"a":1,"extinfo":"x"} posts
                // a="1" and then extinfo="x". A nested object is posted as its JSON text.
                for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    post.add(key, fields.getString(key));
                }

                post.add("extinfo", extinfo);

                // The post goes to the full URL supplied by the page, not to a relative path.
                post.setShowLoading(false).webUrl(url).webPost(new PostUtil.PostCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d("extinfo4", response);
                        try {
                            // The response is turned into a JavaScript literal so it can be passed
                            // as the argument of the page's androidPay function.
                            webView.loadUrl("javascript:gameCommonSDK[\"androidPay\"](" + toJsLiteral(response) + ")");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        /**
         * Reads only the first JSON value of the response. A string, including a bare word such as
         * abc, is quoted and escaped to "abc". A JSON null becomes null, and objects, arrays,
         * numbers and booleans keep their JSON text, so {"code":0} stays {"code":0}. An empty
         * response makes nextValue throw JSONException, which the caller catches, so androidPay is
         * not called.
         */
        private String toJsLiteral(String response) throws JSONException {
            Object value = new JSONTokener(response).nextValue();
            if (value instanceof String) {
                return JSONObject.quote((String) value);
            }
            if (value == null || value == JSONObject.NULL) {
                return "null";
            }
            return value.toString();
        }

        @JavascriptInterface
        public void toUserPage() {

        }


        @JavascriptInterface
        public void showRealNameAuth(int style) {

        }

        @JavascriptInterface
        public void goToBag() {

        }

        @JavascriptInterface
        public void gotowallet() {

        }

        @JavascriptInterface
        public void thirdPay(String data) {
            // Parses the page's order JSON and hands it to createThirdOrder.
            UserOrderInfo info = new Gson().fromJson(data, UserOrderInfo.class);
            createThirdOrder(info);
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            // Stays empty if any lookup throws, so the page receives an empty string along with a
            // toast.
            String json = "";
            try {
                JsDeviceInfo jsDeviceInfo = new JsDeviceInfo();
                jsDeviceInfo.setAndroidId(DeviceUtils.getAndroidID());
                // The version is sent as code and name joined by an underscore, for example
                // "12_1.2.0".
                jsDeviceInfo.setApp_version(AppUtils.getAppVersionCode() + "_" + AppUtils.getAppVersionName());
                jsDeviceInfo.setGid(MyApplication.GID);
                jsDeviceInfo.setImei(PhoneUtils.getIMEI());
                jsDeviceInfo.setMac(DeviceUtils.getMacAddress());
                jsDeviceInfo.setOaid(MyApplication.OAID);
                jsDeviceInfo.setPackagename(MainActivity.this.getPackageName());
                jsDeviceInfo.setPlatform("android");
                json = new Gson().toJson(jsDeviceInfo);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong("getDeviceInfo is error");
            }
            LogA.d("当前获取到的设备信息：" + json);
            return json;
        }

        @JavascriptInterface
        public void appUpdate() {
            // Calls the activity's getVersion request, not the AppPay method of the same name.
            MainActivity.this.getVersion();

        }
    }


}
