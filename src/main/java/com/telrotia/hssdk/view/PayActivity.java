package com.telrotia.hssdk.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.applog.GameReportHelper;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.DeviceUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.OrderInfo;
import com.telrotia.hssdk.entity.TTEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.PhoneDataUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HSLog;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.ResourceUtil;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every polling chain reads the shared orderNum and payType fields set in onCreate, so one
 * instance tracks exactly one order.
 */
public class PayActivity extends Activity {
    /**
     * Retry scheduler for the checkOrder2 chain; onSuccess of checkOrder and checkOrder2 also
     * clears it when the order is paid.
     */
    private Handler handlerStop;
    /**
     * Retry scheduler for the touTiaoPayNew2 chain; it is cleared on a request failure or after
     * the retry limit.
     */
    private Handler handlerTTStop;
    /**
     * Working copy of the TT_TEMP map; saveMapOrder replaces it with a fresh parse on each call,
     * so nothing carries over between calls.
     */
    Map<String, TTEntry> orderMap;
    /**
     * Working copy of the PAY_TEMP map, replaced in the same way by saveNewMapOrder.
     */
    Map<String, TTEntry> orderNewMap;
    /**
     * Read from the pay_type extra in onCreate, so it becomes null if the extra is absent; it is
     * stored in TTEntry and sent to the server.
     */
    private String payType = "unknown";
    /**
     * Order id from the oid extra, or parsed from the URL when that extra is absent; an empty
     * value stops onCreate before any order is recorded.
     */
    private String orderNum = "";
    /**
     * Last "count_millis" string for the daily report limit. uploadEvery also uses it as the
     * fallback when nothing is stored for the user.
     */
    String isUpTime = "";
    /**
     * Attempt counter for checkOrder2. It starts at 1, so five delayed retries run before the
     * limit of 6 is reached.
     */
    private int queryNum = 1;
    /**
     * Attempt counter for touTiaoPayNew2; the chain stops and removes the pending order once it
     * exceeds 5.
     */
    private int queryNumTT = 1;
    /**
     * Attempt counter for checkOredrPayNew2, with the same limit of 5 as queryNumTT.
     */
    private int queryNewOrderNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation follows the global HSSDK setting; every value other than LANDSCAPE gives
        // portrait.
        if (HSSDK.orientation == HSSDK.LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getApplicationContext(), "act_pay"));
        // One Handler per polling chain lets onDestroy cancel each chain's pending retries on its
        // own.
        handlerStop = new Handler();
        handlerTTStop = new Handler();
        handlerNewStop = new Handler();
        orderMap = new HashMap<>();
        orderNewMap = new HashMap<>();
        // The view is made fully transparent right after this, so the payment page never shows; it
        // only serves to reach the redirect to the payment app.
        WebView webView = findViewById(ResourceUtil.getId(getApplicationContext(), "web_view"));

        //使webview透明
        webView.setAlpha(0);
        LogA.d("PayActivityPayActivity onCreate");
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 设置webview支持javascript脚本

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // MIXED_CONTENT_NEVER_ALLOW exists only from API 21, which is why the call is guarded by
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // payType must be read before the WebViewClient and the order-storing blocks below, since
        // both use it.
        payType = getIntent().getStringExtra("pay_type");
        webView.setWebViewClient(new WebViewClient() {

            private boolean isLoadUrl = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtils.dTag("shouldOverrideUrlLoading -- ", url);
                // Ordinary http(s) navigations stay inside the WebView. Only the two payment
                // schemes are intercepted.
                if (!url.startsWith("weixin://wap/pay?") && !url.startsWith("alipays://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // When the target app is missing, the user sees a toast and the activity
                    // closes without launching anything or polling any order.
                    if (url.startsWith("weixin://wap/pay?") && !isWeixinAvilible(PayActivity.this)) {
                        CommonUtils.showToast("您未安装微信");
                        finish();
                        return true;
                    }
                    if (url.startsWith("alipays://") && !isAliPayInstalled(PayActivity.this)) {
                        CommonUtils.showToast("您未安装支付宝");
                        finish();
                        return true;
                    }
                    if (!isLoadUrl) {
                        isLoadUrl = true;
                        LogA.d("当前重定向后跳转的url:" + url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        // Request code 446 is not checked in onActivityResult; any result from the
                        // launched app starts the order check.
                        startActivityForResult(intent, 446);
                        return true;
                    }
                    return true;
                }
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
        });

        // The Referer header goes only with this first load; the navigations that follow are made
        // by the WebView itself.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "https://www.paysdk.example");
        String url = getIntent().getStringExtra("url");
        LogUtils.d("url = " + url);
        LogA.d("当前传入的支付url:" + url);

        webView.loadUrl(url, extraHeaders);

        orderNum = getIntent().getStringExtra("oid");

        // The fallback runs only when oid is missing and pay_type is present. It takes the text
        // between the percent-encoded markers, so a URL containing
        // trade_no%22%3A%22ABC123%22%2C%22total_amount gives orderNum "ABC123". When a marker is
        // missing, substring throws and a toast shows the error instead.
        if ((orderNum == null) && (payType != null)) {
            // oid 为空时从 url 中解析订单号
            try {
                String orderIdTemp = url.substring(url.indexOf("trade_no%22%3A%22") + "trade_no%22%3A%22".length(), url.indexOf("%22%2C%22total_amount"));
                orderNum = orderIdTemp;
            } catch (Exception e) {
                CommonUtils.showToast("Pay Exception:" + e.getMessage());
            }
        }

        Log.e("p_num", orderNum == null ? "null" : orderNum);
        LogA.d("当前传入的订单号" + orderNum + "当前的支付类型:" + payType);
        // With no order id there is nothing to record or poll, so both pending-order maps are left
        // unchanged.
        if (TextUtils.isEmpty(orderNum))
            return;

        //这里做头条的判断
        if (SPUtils.getInstance().getBoolean("isJRTT", false)) {
            // Reads the TT_TEMP JSON map, adds or overwrites this order with a count of 0 and
            // writes it back. A repeated order id therefore resets its count.
            LogA.d("当前使用头条，保存头条订单信息");
            Map<String, TTEntry> tempMap = new HashMap<>();
            String temp = SPUtils.getInstance().getString(Constant.TT_TEMP, "");
            LogUtils.e(temp);
            if (!temp.equals("")) {
                tempMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
                }.getType());
                LogA.d("保存头条订单信息，本地获取信息不为空，将本地信息拿出" + tempMap.toString());
            } else {
                LogA.d("保存头条订单信息，本地获取信息为空，忽略");
            }
            LogA.d("保存头条订单信息，当前需要报存的订单号：" + orderNum);
            TTEntry tt = new TTEntry();
            tt.setNum(0);
            tt.setOrderNum(orderNum);
            tt.setPayType(payType);
            tempMap.put(orderNum, tt);
            LogA.d("保存头条订单信息，将新的订单信息保存到之后：" + tempMap.toString());

            HSLog.d("保存订单信息OrderNum：" + tt.getOrderNum());

            SPUtils.getInstance().put(Constant.TT_TEMP, new Gson().toJson(tempMap));
            HSLog.d("保存订单信息tempMap：" + tempMap);

            HSLog.d("保存完成之后的订单信息TT_TEMP：" + Constant.TT_TEMP + "订单信息：" + SPUtils.getInstance().getString(Constant.TT_TEMP, ""));
            LogUtils.e(tempMap);
        }

        //这里做快手判断
        if (SPUtils.getInstance().getBoolean("isKS", false)) {
            // Same read-add-write pattern as the block above, but on PAY_TEMP. Both blocks run
            // when both flags are set.
            LogA.d("开始保存通用支付订单信息");
            Map<String, TTEntry> tempMap = new HashMap<>();
            String temp = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            LogUtils.e(temp);
            LogA.d("当前获取到的PAY_TEMP:" + temp);
            if (!temp.equals("")) {
                tempMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
                }.getType());
                LogA.d("保存通用订单信息，本地获取信息不为空，将本地信息拿出" + tempMap.toString());
            } else {
                LogA.d("保存通用订单信息，本地获取信息为空，忽略");
            }
            LogA.d("保存通用订单订单信息，当前需要保存的订单号：" + orderNum + "payType:" + payType);
            TTEntry tt = new TTEntry();
            tt.setNum(0);
            tt.setOrderNum(orderNum);
            tt.setPayType(payType);
            tempMap.put(orderNum, tt);
            LogA.d("保存通用订单信息，将新的订单信息保存之后：" + tempMap.toString());
            SPUtils.getInstance().put(Constant.PAY_TEMP, new Gson().toJson(tempMap));
            LogA.d("保存完成之后的通用订单信息 PAY_TEMP：" + Constant.PAY_TEMP + "通用订单信息：" + SPUtils.getInstance().getString(Constant.PAY_TEMP, ""));

            LogUtils.e(tempMap);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping all callbacks on the three Handlers stops any posted 20-second retry that has
        // not run yet.
        if (handlerStop != null) {
            handlerStop.removeCallbacksAndMessages(null);
        }

        if (handlerTTStop != null) {
            handlerTTStop.removeCallbacksAndMessages(null);
        }

        if (null != handlerNewStop) {
            handlerNewStop.removeCallbacksAndMessages(null);
        }
        LogA.d("PayActivity onDestroy");

    }

    /**
     * 判断一天内是否已经上报三次 false:不满足  true:满足
     */
    private boolean uploadEvery() {
        // The stored value has the form "count_millis". For example, "3_<a time earlier today>"
        // makes the method return true, while "5_<yesterday>" returns false.
        String num = SPUtils.getInstance().getString(HSUserInfo.getCurrentUser().getUid() + "_IS_UP_NEW", isUpTime);
        Log.e("uploadEvery1", num);
        boolean result = false;
        // An empty value means no report has been recorded yet, so the limit is not reached.
        if (!num.equals("")) {
            String[] split = num.split("_");
            long saveTime = Long.parseLong(split[1]);
            int i = Integer.parseInt(split[0]);
            if (DateUtils.isToday(saveTime)) {
                if (i >= 3) {
                    result = true;
                }
            } else {
                // A count saved on an earlier day no longer applies. Clearing the field only
                // changes the fallback default for the next read.
                isUpTime = "";
            }
        }
        Log.e("uploadEvery2", "" + result);
        return result;
    }

    private void saveUpload() {
        // Increments the per-user daily report count. A stored "2_t" with t earlier today becomes
        // "3_now". A value from an earlier day restarts at "1_now", and so does an empty value.
        isUpTime = SPUtils.getInstance().getString(HSUserInfo.getCurrentUser().getUid() + "_IS_UP_NEW");
        if (isUpTime.equals("")) {
            isUpTime = 1 + "_" + System.currentTimeMillis();
        } else {
            String[] split = isUpTime.split("_");
            int i = DateUtils.isToday(Long.parseLong(split[1])) ? Integer.parseInt(split[0]) : 0;
            Log.e("uploadEvery3", "次数：" + (i + 1));
            isUpTime = (i + 1) + "_" + System.currentTimeMillis();
        }
        Log.e("uploadEvery4", isUpTime + "");
        SPUtils.getInstance().put(HSUserInfo.getCurrentUser().getUid() + "_IS_UP_NEW", isUpTime);
    }

    private void checkOrder() {
        // When three reports have already been made today, the server is not asked at all.
        if (uploadEvery()) {
            Log.e("uploadEvery5", "checkOrder  do_pay");
            return;
        }
        Log.e("checkOrder", "no_pay: " + orderNum);
        // Later flags override earlier ones, so the order of precedence is isKS, isJRTT, isAQY,
        // isGDT, then the "youku" default. With both isGDT and isKS set, the type is "youku_ks".
        String TYPE = "youku";
        if (SPUtils.getInstance().getBoolean("isGDT")) {
            TYPE = "youku_uc";
        }
        if (SPUtils.getInstance().getBoolean("isAQY")) {
            TYPE = "youku_aqy";
        }
        if (SPUtils.getInstance().getBoolean("isJRTT")) {
            TYPE = "youku_jrtt";
        }
        if (SPUtils.getInstance().getBoolean("isKS")) {
            TYPE = "youku_ks";
        }

        // The server's pay_status decides the next step: "1" reports the purchase, and any other
        // value hands over to checkOrder2, but only when isGDT is set.
        HttpUtil.url("https://www.paysdk.example/mobile/Tracks/youkuOrder")
                .add("cid", HSSDK.getMid())
                .add("oid", orderNum)
                .add("type", TYPE)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                        PhoneDataUtil.mobileData();
                        // Equality is tested on the literal, so a null pay_status skips this
                        // branch; the next branch then calls equals on it.
                        if ("1".equals(orderInfo.getPay_status())) {// 支付成功
                            handlerStop.removeCallbacksAndMessages(null);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // Money is converted to the smallest unit with BigDecimal to avoid
                                // float rounding, so "12.34" becomes 1234.
                                jsonObject.put("value", new BigDecimal(orderInfo.getMoney()).multiply(new BigDecimal(100)).intValue());
                                jsonObject.put("currency", "CNY");
                                jsonObject.put("success", true);
                                jsonObject.put("orderNum", orderNum);

                                HSSDK.getCustomerFloat();
                                if (SPUtils.getInstance().getBoolean("isGDT")) {
                                    GDTAction.logAction("PURCHASE", jsonObject);
                                }
                                // With isACT set the pay event goes straight to GismSDK. Otherwise
                                // queryIsAct first asks the server how this order should be
                                // reported.
                                if (SPUtils.getInstance().getBoolean("isGism", false)) {
                                    if (SPUtils.getInstance().getBoolean("isACT", false)) {
                                        GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(new BigDecimal(orderInfo.getMoney()).floatValue()).build());
                                    } else {
                                        queryIsAct(orderInfo.getMoney(), orderNum);
                                    }
                                }

                                // The callback and the daily counter run only on the paid path.
                                // saveUpload moves the count toward the limit of three that
                                // uploadEvery enforces.
                                callBackData(jsonObject.toString());
                                saveUpload();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (orderInfo.getPay_status().equals("0")) {//支付失败
                            // The "0" branch and the other-status branch do the same thing: only
                            // when isGDT is set is the retry chain entered.
                            if (SPUtils.getInstance().getBoolean("isGDT")) {
                                // 广点通再次查询
                                checkOrder2();
                            }
                        } else {
                            if (SPUtils.getInstance().getBoolean("isGDT")) {
                                // 广点通再次查询
                                checkOrder2();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String code, String error, String msg) {
                        super.onFailed(code, error, msg);
                    }
                });
    }

    private void checkOrder2() {
        // Each retry checks the daily limit again, so the chain stops once three reports have been
        // recorded today.
        if (uploadEvery()) {
            Log.e("checkOrder", "checkOrder2   do_pay");
            return;
        }
        Log.e("checkOrder2", "no_pay: " + orderNum);
        // Only isGDT changes the type here. The other flags that checkOrder examines are ignored
        // in this chain.
        String TYPE = "youku";
        if (SPUtils.getInstance().getBoolean("isGDT")) {
            TYPE = "youku_uc";
        }
        HttpUtil.url("https://www.paysdk.example/mobile/Tracks/youkuOrder")
                .add("cid", HSSDK.getMid())
                .add("oid", orderNum)
                .add("type", TYPE)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                        // The paid branch matches checkOrder's, minus the phone data and the
                        // GismSDK step.
                        if ("1".equals(orderInfo.getPay_status())) {// 支付成功
                            handlerStop.removeCallbacksAndMessages(null);
                            JSONObject jsonObject = new JSONObject();
                            try {

                                jsonObject.put("value", new BigDecimal(orderInfo.getMoney()).multiply(new BigDecimal(100)).intValue());
                                jsonObject.put("currency", "CNY");
                                jsonObject.put("success", true);
                                jsonObject.put("orderNum", orderNum);

                                HSSDK.getCustomerFloat();

                                if (SPUtils.getInstance().getBoolean("isGDT")) {
                                    GDTAction.logAction("PURCHASE", jsonObject);

                                }

                                callBackData(jsonObject.toString());
                                saveUpload();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (orderInfo.getPay_status().equals("0")) {//支付失败
                            // 再次查询
                            handlerStop.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Each scheduled run makes one more request. With queryNum
                                    // starting at 1, the runs at 1 to 5 make five retries about 20
                                    // seconds apart. At 6 the chain stops and resets the counter
                                    // to 0.
                                    if (queryNum < 6) {
                                        checkOrder2();
                                        queryNum++;
                                    } else {
                                        handlerStop.removeCallbacksAndMessages(null);
                                        queryNum = 0;
                                    }
                                }
                            }, 1000 * 20L);
                        } else {
                            // 再次查询
                            handlerStop.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Same retry rule as the branch above, applied when pay_status
                                    // is neither "1" nor "0".
                                    if (queryNum < 6) {
                                        checkOrder2();
                                        queryNum++;
                                    } else {
                                        handlerStop.removeCallbacksAndMessages(null);
                                        queryNum = 0;
                                    }
                                }
                            }, 1000 * 20L);
                        }
                    }

                    @Override
                    public void onFailed(String code, String error, String msg) {
                        super.onFailed(code, error, msg);
                    }
                });
    }

    /**
     * Reports a confirmed purchase. The info field carries the JSON built in checkOrder or
     * checkOrder2, with value in the smallest unit, currency, success flag and orderNum.
     */
    private void callBackData(String result) {
        HttpUtil.url("https://www.paysdk.example/mobile/?ct=tracks&ac=sdkCallback")
                .add("uid", HSUserInfo.getCurrentUser().getUid())
                .add("mid", HSSDK.getMid())
                .add("gid", HSSDK.getAppid())
                .add("info", result)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        LogUtils.d("checkOrder: success");
                    }
                });
    }

    /**
     * 查询订单，访问次数
     */
    private void touTiaoPayNew() {
        //访问接口，查询订单 如果订单返回为未支付，则再次查询
        LogA.i("当前第一次倒计时十秒后查询的订单号 TT_CHECK_ORDER touTiaoPayNew:" + orderNum);
        // First check of the isJRTT chain. A paid order is reported and removed from TT_TEMP, and
        // any other status passes straight to touTiaoPayNew2 without delay.
        HttpUtil.url("https://www.paysdk.example/mobile/toutiao/checkOrder")
                .add("cid", HSSDK.getMid())
                .add("oid", orderNum)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                        if ("1".equals(orderInfo.getPay_status())) {// 支付成功
                            PhoneDataUtil.mobileData();
                            try {
                                HSLog.i("toutiao sdk TT_CHECK_ORDER status:1");
                                Log.e("TeaLog", data);

                                // intValue truncates the amount to whole units, so "12.99" is
                                // reported as 12.
                                GameReportHelper.onEventPurchase("money", "yuanbao", orderNum, 1, payType, "¥", true, new BigDecimal(orderInfo.getMoney()).intValue());
                                HSLog.i("toutiao sdk pay end... TT_CHECK_ORDER touTiaoPayNew" + orderNum);

                                // The raw server response is forwarded as the callback's info, and
                                // then the order is removed from the pending TT_TEMP map.
                                callBackDataTT(data);
                                removeMapOrder(orderNum);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (orderInfo.getPay_status().equals("0")) {//支付失败
                            HSLog.i("toutiao sdk TT_CHECK_ORDER status:0");
                            // 再次查询
                            touTiaoPayNew2();
                        } else {
                            HSLog.i("toutiao sdk TT_CHECK_ORDER status:" + orderInfo.getPay_status());
                            // 再次查询
                            touTiaoPayNew2();
                        }
                    }

                    @Override
                    public void onFailed(String code, String error, String msg) {
                        // A request failure clears pending retries and ends the chain; it is not
                        // retried.
                        Log.e("TeaLog", code + "---" + msg + "--" + error);
                        handlerTTStop.removeCallbacksAndMessages(null);
                    }
                });

    }


    private void touTiaoPayNew2() {
        HSLog.e("TeaLog_pay touTiaoPayNew2:" + queryNumTT + "-" + System.currentTimeMillis());
        // Repeat check for the isJRTT chain. A non-paid status schedules another attempt 20
        // seconds later, up to the queryNumTT limit.
        HttpUtil.url("https://www.paysdk.example/mobile/toutiao/checkOrder")
                .add("cid", HSSDK.getMid())
                .add("oid", orderNum)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                        // The paid branch matches touTiaoPayNew's, minus the PhoneDataUtil call.
                        if ("1".equals(orderInfo.getPay_status())) {// 支付成功
                            try {
                                HSLog.i("toutiao sdk touTiaoPayNew2 TT_CHECK_ORDER status:1");
                                Log.e("TeaLog", data);

                                HSLog.i("toutiao sdk pay start... TT_CHECK_ORDER touTiaoPayNew2");
                                GameReportHelper.onEventPurchase("money", "yuanbao", orderNum, 1, payType, "¥", true, new BigDecimal(orderInfo.getMoney()).intValue());
                                HSLog.i("toutiao sdk pay end... TT_CHECK_ORDER touTiaoPayNew2" + orderNum);

                                callBackDataTT(data);
                                removeMapOrder(orderNum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (orderInfo.getPay_status().equals("0")) {//支付失败
                            HSLog.i("toutiao sdk touTiaoPayNew2 TT_CHECK_ORDER status:0");
                            // 再次查询
                            handlerTTStop.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The counter begins at 1, and each run below the limit makes
                                    // one more request and stores the new count through
                                    // saveMapOrder, with counts 2 to 6. Once it passes 5 the chain
                                    // stops, resets to 0 and drops the order from TT_TEMP.
                                    if (queryNumTT > 5) {
                                        handlerTTStop.removeCallbacksAndMessages(null);
                                        queryNumTT = 0;
                                        removeMapOrder(orderNum);
                                    } else {
                                        touTiaoPayNew2();
                                        queryNumTT++;
                                        saveMapOrder(orderNum, queryNumTT);
                                    }
                                }
                            }, 1000 * 20L);
                        } else {
                            HSLog.i("toutiao sdk touTiaoPayNew2 TT_CHECK_ORDER status:" + orderInfo.getPay_status());
                            // 再次查询
                            handlerTTStop.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Same retry and give-up rule as the "0" branch, for any other
                                    // status value.
                                    if (queryNumTT > 5) {
                                        handlerTTStop.removeCallbacksAndMessages(null);
                                        queryNumTT = 0;
                                        removeMapOrder(orderNum);
                                    } else {
                                        touTiaoPayNew2();
                                        queryNumTT++;
                                        saveMapOrder(orderNum, queryNumTT);
                                    }
                                }
                            }, 1000 * 20L);
                        }
                    }

                    @Override
                    public void onFailed(String code, String error, String msg) {
                        Log.e("TeaLog", code + "---" + msg + "--" + error);
                        // As in touTiaoPayNew, a request failure ends the chain and clears its
                        // Handler.
                        handlerTTStop.removeCallbacksAndMessages(null);
                    }
                });
    }

    private void callBackDataTT(String result) {
        // Unlike callBackData, this callback sends the raw server response along with pay_type and
        // order_id.
        HttpUtil.url("https://www.paysdk.example/mobile/toutiao/activate")
                .add("uid", HSUserInfo.getCurrentUser().getUid())
                .add("info", result)
                .add("type", "pay")
                .add("pay_type", payType)
                .add("order_id", orderNum)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        LogUtils.d("checkOrder: success");
                    }
                });

    }

    /**
     * 移除Map中成功的订单号
     *
     * @param oid
     */
    private void removeMapOrder(String oid) {
        // Removes the given order from the TT_TEMP pending map and writes the rest back.
        try {
            String temp = SPUtils.getInstance().getString(Constant.TT_TEMP, "");
            // Gson returns null for an empty string, so an absent TT_TEMP leads to the early
            // return below, and nothing is written.
            Map<String, TTEntry> tempMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            if (tempMap == null) {
                Log.e("当前本地订单为空：", oid);
                return;
            }
            Log.e("removeMap", oid);
            Log.e("removeMap1", tempMap.size() + "");
            if (tempMap.size() > 0) {
                if (tempMap.containsKey(oid)) {
                    LogA.d("当前进行头条订单移除：" + oid);
                    tempMap.remove(oid);
                }
            }
            // The map is written back even if the id was absent, so the stored JSON is rewritten
            // each time.
            SPUtils.getInstance().put(Constant.TT_TEMP, new Gson().toJson(tempMap));
            LogA.e("当前移除订单后的本地头条订单：" + SPUtils.getInstance().getString(Constant.TT_TEMP, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates the stored attempt count of an order that is already in TT_TEMP. Ids not present are
     * never added here.
     */
    private void saveMapOrder(String oid, int num) {
        try {
            Log.e("saveMap", oid);
            String temp = SPUtils.getInstance().getString(Constant.TT_TEMP, "");
            // The shared orderMap field is replaced by this parse. An empty TT_TEMP gives null,
            // which makes size() throw; the catch below then swallows it and nothing is written.
            orderMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            Log.e("saveMap1", orderMap.size() + "");
            if (orderMap.size() > 0) {
                if (orderMap.containsKey(oid)) {
                    // At 5 or more attempts the entry is dropped. For example, num 5 removes it,
                    // and num 3 stores a TTEntry with count 3 and the current payType.
                    if (num >= 5) {
                        orderMap.remove(oid);
                    } else {
                        TTEntry tt = new TTEntry();
                        tt.setNum(num);
                        tt.setOrderNum(oid);
                        tt.setPayType(payType);
                        orderMap.put(oid, tt);
                    }

                }
            }
            // The whole map is serialized again, so entries of other orders are kept as they are.
            SPUtils.getInstance().put(Constant.TT_TEMP, new Gson().toJson(orderMap));
            Log.e("temp", SPUtils.getInstance().getString(Constant.TT_TEMP, ""));
            Log.e("saveMap2", orderMap.size() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断支付宝客户端是否安装
     *
     * @param context
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 判断微信客户端是否安装
     *
     * @param context
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks the list of installed packages and returns true on the first exact match of the
        // package name com.tencent.mm.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reached when the external payment app returns to the activity started with request code
        // 446. The result code is only logged and does not affect the flow.
        super.onActivityResult(requestCode, resultCode, data);
        // 支付页面返回后查询订单
        LogA.d("onActivityResult 支付完成返回的信息resultCode：" + resultCode + "---requestCode:" + requestCode + "data:" + data);
        Log.d("ssssssssssss", resultCode + "--" + (resultCode == Activity.RESULT_OK));
        // Polling starts only when at least one of the five flags is set; otherwise the activity
        // just finishes.
        if (SPUtils.getInstance().getBoolean("isGism", false) ||
                SPUtils.getInstance().getBoolean("isAQY", false) ||
                SPUtils.getInstance().getBoolean("isJRTT", false) ||
                SPUtils.getInstance().getBoolean("isKS", false) ||
                SPUtils.getInstance().getBoolean("isGDT", false)) {


            LogA.d("当前存在使用广告sdk,开始倒计时5秒执行查询订单");
            // The worker thread keeps the five-second wait off the main thread. The activity
            // finishes right after starting it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HSLog.d("chekOrder start 10 min...");
                        // The wait gives the server time to record the payment before the first
                        // status request.
                        Thread.sleep(5000);
                        HSLog.d("chekOrder end 10 min...");
                        // The chains are exclusive, in this order: isJRTT first, then isKS, then
                        // checkOrder for every other flag combination.
                        if (SPUtils.getInstance().getBoolean("isJRTT", false)) {
                            //上报到头条
                            touTiaoPayNew();
                        } else if (SPUtils.getInstance().getBoolean("isKS", false)) {
                            checkOrderPayNew();
                        } else {
                            checkOrder();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }


        // Finishing here runs onDestroy, which clears all three Handlers.
        this.finish();

    }


    /**
     * 查询gism上报结果
     *
     * @param money
     * @param orderId
     */
    private void queryIsAct(String money, String orderId) {
        // Asks the server how this order should be reported to GismSDK. The response gives
        // is_activation, is_pay and a delay in seconds.
        HttpUtil.url("/mobile/tracks/youkuSdkOrder")
                .add("mid", HSSDK.getMid())
                .add("oid", orderId)
                .add("android_id", DeviceUtils.getAndroidID())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        LogUtils.e("上报激活数据");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String is_activation = jsonObject.get("is_activation").toString();
                            String is_pay = jsonObject.get("is_pay").toString();
                            // The server's delay is in seconds, and it is converted to
                            // milliseconds for newThread, so 30 becomes 30000.
                            int time = jsonObject.getInt("time") * 1000;
                            int is_pay_num = -1;
                            // Maps the server's string codes to case numbers: "0"→0, "1"→1, "2"→2,
                            // "4"→3. Any other value stays -1, and none of the cases below handles
                            // it.
                            switch (is_pay) {
                                case "0":
                                    is_pay_num = 0;
                                    break;
                                case "1":
                                    is_pay_num = 1;
                                    break;
                                case "2":
                                    is_pay_num = 2;
                                    break;
                                case "4":
                                    is_pay_num = 3;
                                    break;
                            }
                            // Only case 1 sends anything. The others just log, apart from case 2,
                            // which sets the isGism flag.
                            switch (is_pay_num) {
                                case 0:
                                    Log.d("MainActivity", "不用支付");
                                    break;
                                case 1:
                                    Log.d("MainActivity", "1可支付");
                                    // On a first activation the launch is reported right away, and
                                    // the pay event follows after the server's delay.
                                    if (is_activation.equals("1")) {
                                        //首次激活
                                        GismSDK.onLaunchApp();
                                        //延迟上报支付
                                        newThread(time, money);
                                    }
                                    // On a repeat activation the pay event is sent at once with no
                                    // delay. Any other is_activation value reports nothing.
                                    if (is_activation.equals("2")) {
                                        //重新进入激活，不是首次
                                        GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(new BigDecimal(money).floatValue()).build());
                                    }
                                    break;
                                case 2:
                                    Log.d("MainActivity", "2已支付");
                                    // Case 2 only sets isGism in SPUtils; no pay event is sent.
                                    SPUtils.getInstance().put("isGism", true);
                                    break;
                                case 3:
                                    Log.d("MainActivity", "信息错误");
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

    }

    /**
     * Sends a successful GismSDK pay event after sleeping num milliseconds on a new thread, so the
     * caller is never blocked.
     */
    public void newThread(int num, String money) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // If the sleep is interrupted, the stack trace is printed and the pay event is
                    // skipped.
                    sleep(num);
                    LogUtils.e("上报支付数据成功");
                    //告知上报支付成功
                    GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(new BigDecimal(money).floatValue()).build());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    /************************* 快手 **************************/
    private Handler handlerNewStop;

    /**
     * 查询订单，访问次数
     */
    private void checkOrderPayNew() {
        SPUtils.getInstance().getBoolean("isKS");
        LogA.i("当前第一次倒计时5秒后查询的订单号 checkOrderPayNew CHECK_ORDER orderNum:" + orderNum);
        // First check of the isKS chain, which is the only one that sends activity_type 0. A paid
        // order is reported and removed from PAY_TEMP, and other statuses go on to
        // checkOredrPayNew2.
        HttpUtil.url("https://www.paysdk.example/mobile/toutiao/checkOrder")
                .add("cid", HSSDK.getMid())
                .add("activity_type", 0)
                .add("oid", orderNum)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        LogA.d("第一次检查订单结果 onSuccess data:" + data);
                        OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                        // Money is parsed as a double for TurboAgent, so "12.34" is reported as
                        // 12.34.
                        if ("1".equals(orderInfo.getPay_status())) {// 支付成功
                            PhoneDataUtil.mobileData();
                            Log.e("TeaLog", data);
                            // The isKS flag is checked again at this point, so a flag cleared
                            // since onActivityResult skips the TurboAgent report but not the
                            // server callback.
                            if (SPUtils.getInstance().getBoolean("isKS")) {
                                HSLog.i("kuaishou sdk CHECK_ORDER status:1");
                                TurboAgent.onPay(Double.parseDouble(orderInfo.getMoney()));
                                HSLog.i("kuaishou sdk pay end... CHECK_ORDER checkOrderPayNew" + orderNum);
                            }

                            callBackNewData(data);
                            // The order is removed from PAY_TEMP, the map that onCreate fills when
                            // isKS is set.
                            removeNewMapOrder(orderNum);
                        } else if (orderInfo.getPay_status().equals("0")) {//支付失败
                            // 再次查询
                            LogA.i("检查订单状态失败 status:0");
                            // Both non-paid branches pass to the repeat chain right away; the
                            // first delayed retry is scheduled only inside checkOredrPayNew2.
                            checkOredrPayNew2();
                        } else {
                            HSLog.i("kuaishou sdk checkOredrPayNew2 status:" + orderInfo.getPay_status());
                            // 再次查询
                            checkOredrPayNew2();
                        }
                    }

                    @Override
                    public void onFailed(String code, String error, String msg) {
                        Log.e("TeaLog", code + "---" + msg + "--" + error);
                        handlerNewStop.removeCallbacksAndMessages(null);
                    }
                });

    }

    private void checkOredrPayNew2() {
        SPUtils.getInstance().getBoolean("isKS");
        HSLog.e("TeaLog_pay checkOredrPayNew2:" + queryNewOrderNum + "-" + System.currentTimeMillis());
        LogA.e("TeaLog_pay 再次检查订单 再次检查次数:" + queryNewOrderNum + "-当前时间-" + System.currentTimeMillis());
        // Repeat check for the isKS chain, on handlerNewStop and queryNewOrderNum. It is otherwise
        // like touTiaoPayNew2 but works on PAY_TEMP.
        HttpUtil.url("https://www.paysdk.example/mobile/toutiao/checkOrder")
                .add("cid", HSSDK.getMid())
                .add("oid", orderNum)
                .add("activity_type", 0)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                        // The paid branch matches checkOrderPayNew's, minus the PhoneDataUtil call
                        // and the raw-data log.
                        if ("1".equals(orderInfo.getPay_status())) {// 支付成功
                            if (SPUtils.getInstance().getBoolean("isKS")) {
                                HSLog.i("kuaishou sdk CHECK_ORDER status:1");
                                TurboAgent.onPay(Double.parseDouble(orderInfo.getMoney()));
                                HSLog.i("kuaishou sdk pay end... CHECK_ORDER checkOrderPayNew" + orderNum);
                            }

                            callBackNewData(data);

                            removeNewMapOrder(orderNum);
                        } else if (orderInfo.getPay_status().equals("0")) {//支付失败
                            // 再次查询
                            LogA.i("再次检查订单失败 status:0");
                            handlerNewStop.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The counter begins at 1, so runs at 1 to 5 each make one
                                    // more request and store counts 2 to 6 through
                                    // saveNewMapOrder. At 6 the chain stops, resets to 0 and drops
                                    // the order from PAY_TEMP.
                                    if (queryNewOrderNum > 5) {
                                        handlerNewStop.removeCallbacksAndMessages(null);
                                        queryNewOrderNum = 0;
                                        LogA.d("当前查询次数大于5 移除任务并重置查询次数：" + queryNewOrderNum + ",orderNum:" + orderNum);
                                        removeNewMapOrder(orderNum);
                                    } else {
                                        checkOredrPayNew2();
                                        queryNewOrderNum++;
                                        saveNewMapOrder(orderNum, queryNewOrderNum);
                                        LogA.d("当前查询次数小于5 更新查询次数：" + queryNewOrderNum + ",orderNum:" + orderNum);
                                    }
                                }
                            }, 1000 * 20L);
                        } else {
                            HSLog.i("toutiao sdk touTiaoPayNew2 TT_CHECK_ORDER status:" + orderInfo.getPay_status());
                            LogA.i("再次检查订单失败3 status:" + orderInfo.getPay_status());
                            // 再次查询
                            handlerNewStop.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Same limit and cleanup as the "0" branch, for any other
                                    // status value.
                                    if (queryNewOrderNum > 5) {
                                        handlerNewStop.removeCallbacksAndMessages(null);
                                        queryNewOrderNum = 0;
                                        removeNewMapOrder(orderNum);
                                    } else {
                                        checkOredrPayNew2();
                                        queryNewOrderNum++;
                                        saveNewMapOrder(orderNum, queryNewOrderNum);
                                    }
                                }
                            }, 1000 * 20L);
                        }
                    }

                    @Override
                    public void onFailed(String code, String error, String msg) {
                        Log.e("TeaLog", code + "---" + msg + "--" + error);
                        // A request failure ends the chain by clearing any pending retries.
                        handlerNewStop.removeCallbacksAndMessages(null);
                    }
                });
    }

    private void callBackNewData(String result) {
        // Sends the same fields as callBackDataTT, plus activity_type 0.
        HttpUtil.url("https://www.paysdk.example/mobile/toutiao/activate")
                .add("uid", HSUserInfo.getCurrentUser().getUid())
                .add("info", result)
                .add("type", "pay")
                .add("activity_type", 0)
                .add("pay_type", payType)
                .add("order_id", orderNum)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        LogUtils.d("checkOrder: success");
                    }
                });

    }

    /**
     * 移除Map中成功的订单号
     *
     * @param oid
     */
    private void removeNewMapOrder(String oid) {
        // Removes the given order from the PAY_TEMP pending map. It mirrors removeMapOrder, which
        // works on TT_TEMP.
        try {
            String temp = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            Map<String, TTEntry> tempMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            // An empty PAY_TEMP parses to null, so there is nothing to remove and nothing is
            // written.
            if (tempMap == null) {
                LogA.d("当前本地订单为空：" + oid);
                return;
            }
            LogA.d("结束后移除队列的订单：" + oid);
            LogA.d("队列数量：" + tempMap.size());
            Log.e("removeMap", oid);
            Log.e("removeMap1", tempMap.size() + "");
            if (tempMap.size() > 0) {
                if (tempMap.containsKey(oid)) {
                    LogA.d("当前进行通用订单移除：" + oid);
                    tempMap.remove(oid);
                }
            }
            LogA.d("移除后队列数量：" + tempMap.size());
            SPUtils.getInstance().put(Constant.PAY_TEMP, new Gson().toJson(tempMap));
            String temp2 = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            Log.e("temp", temp2);
            Log.e("saveMap2", tempMap.size() + "");
            LogA.e("移除后本地保存的订单:" + temp2);
            LogA.e("重新保存map中的订单号map之后的队列数：" + tempMap.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param oid 订单号
     * @param num 查询次数
     */
    private void saveNewMapOrder(String oid, int num) {
        // Updates the stored attempt count of an order that is already in PAY_TEMP. It mirrors
        // saveMapOrder, which works on TT_TEMP.
        try {
            LogA.e("重新保存map中的订单号" + oid + "再次保存数：" + num);
            String temp = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            // The shared orderNewMap field is replaced by this parse. A null result from an empty
            // PAY_TEMP makes size() throw, and the catch below then skips the write.
            orderNewMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            Log.e("saveMap1", orderNewMap.size() + "");
            LogA.e("重新保存map中的订单号map的队列数：" + orderNewMap.size());
            if (orderNewMap.size() > 0) {
                if (orderNewMap.containsKey(oid)) {
                    // At 5 or more attempts the entry is removed. Below that it is replaced with a
                    // TTEntry holding the new count and the current payType.
                    if (num >= 5) {
                        orderNewMap.remove(oid);
                    } else {
                        TTEntry ad = new TTEntry();
                        ad.setNum(num);
                        ad.setOrderNum(oid);
                        ad.setPayType(payType);
                        orderNewMap.put(oid, ad);
                    }

                }
            }
            // The full map is written back, keeping the entries of other pending orders.
            SPUtils.getInstance().put(Constant.PAY_TEMP, new Gson().toJson(orderNewMap));
            String temp2 = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            Log.e("temp", temp2);
            Log.e("saveMap2", orderNewMap.size() + "");
            LogA.e("temp:" + temp2);
            LogA.e("重新保存map中的订单号map之后的队列数：" + orderNewMap.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
