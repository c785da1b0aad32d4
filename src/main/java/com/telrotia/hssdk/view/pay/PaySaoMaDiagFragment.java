/*
 * Shows a full-screen dialog with an Alipay or WeChat payment QR code and tracks the order until
 * it is paid, the code expires or the user closes the dialog. When the view is built and any of
 * five ad-platform flags is set, the order is added with a zero count to a JSON map stored under
 * Constant.PAY_TEMP. initView then starts a five-minute expiry runnable and a Timer that polls the
 * order status every 10 seconds after a 20-second delay. A paid poll result reports the purchase
 * to the enabled ad SDKs, posts an Evnet, notifies the backend, removes the order from the stored
 * map and dismisses the dialog. A close before expiry makes onDestroy run a check 5 seconds later,
 * which can go on to a short chain of retries 20 seconds apart. Static flags carry the close,
 * expiry and polling state between the click handler, the runnables and onDestroy.
 */
package com.telrotia.hssdk.view.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.GameReportHelper;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hsdk.model.Evnet;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.ConvertUtils;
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
import com.telrotia.hssdk.view.MyDiagFragment;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be set up through setSaoMaPrams before it is shown, because building the view reads the
 * order fields.
 */
public class PaySaoMaDiagFragment extends MyDiagFragment {
    /**
     * Shows the payment brand icon; runnableChaoshi replaces it with the timeout image and resizes
     * it to 100 dp square.
     */
    ImageView iv_pay_type;
    /**
     * Created in initView on the thread that builds the view; it carries only runnableChaoshi,
     * which onDestroy removes.
     */
    private Handler handlerPay;
    /**
     * Filled by setSaoMaPrams and read "unknown" until then; a payType that matches neither QR
     * type means no QR image is loaded.
     */
    private String payType = "unknown";
    private String order_name = "unknown";
    private String amount = "unknown";
    private String vocrmoney = "unknown";
    /**
     * Key of this order in the PAY_TEMP map and the oid sent with every status query.
     */
    private String orderNum = "";
    /**
     * Address of the QR code image that Glide loads.
     */
    private String url = "";
    /**
     * Created in onCreateView on the view-building thread, so retries that checkOredrPayNew2 posts
     * from a response callback run on that thread's looper; clearing its messages ends the retry
     * chain.
     */
    private Handler handlerNewStop;
    /**
     * Reset to false in onDismiss; nothing in this class sets it to true.
     */
    public static boolean isShowPaySaoMaDiag = false;//默认是没打开扫码页面
    /**
     * Static, so it outlives the instance: set true only by the close icon, cleared by
     * runnableChaoshi and by a paid poll result, and read by onDestroy to decide on the delayed
     * check.
     */
    private static boolean isCheackOrder = false;//关闭页面后是否查询订单
    /**
     * Cleared by runnableChaoshi when the code expires and set again when a new code is shown.
     * While false, onDestroy skips the delayed check.
     */
    private static boolean isTimeCloase = true;//二维码未失效
    /**
     * Guard that stops timeTask from starting a second Timer while one runs; timeTaskCloase sets
     * it back to true, and as a static field it is shared by every instance.
     */
    public static boolean isClose = true;//轮询任务已关闭
    /**
     * Expiry notice, hidden until runnableChaoshi shows it.
     */
    TextView tv_textshow;
    /**
     * Replaced on each timeTask call, because a cancelled Timer cannot schedule tasks again.
     */
    private Timer timer;
    /**
     * Working copy of the PAY_TEMP map; saveNewMapOrder overwrites it with a fresh parse on each
     * call, so the empty map made in onCreateView is only a starting value.
     */
    Map<String, TTEntry> orderNewMap;

    /**
     * Stores the order details and returns this, so it can be chained before the dialog is shown.
     */
    public PaySaoMaDiagFragment setSaoMaPrams(String amount, String payType, String vocrmoney, String url,String order_name,String orderNum) {
        this.payType = payType;
        this.amount = amount;
        this.vocrmoney = vocrmoney;
        this.url = url;
        this.order_name = order_name;
        this.orderNum = orderNum;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog, so in this class only the
        // close icon and a paid poll result dismiss it.
        setCancelable(false);
    }

    /**
     * Cancels every scheduled task first, then decides on one more status check. That check runs
     * only when the code had not expired, the close icon was used and an ad-platform flag is set;
     * it starts on a new thread after 5000 ms, after the fragment is already destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handlerPay != null) {
            // Removing the expiry runnable keeps it from updating views of a destroyed fragment.
            handlerPay.removeCallbacks(runnableChaoshi);//当取消pay dialog的时候 释放掉线程
        }
        if (handlerNewStop != null) {
            // Clears retries left from an earlier checkOredrPayNew2 chain; a chain started by the
            // delayed check below is posted after this point and keeps running.
            handlerNewStop.removeCallbacksAndMessages(null);
        }
        //移除轮询间隔任务
        timeTaskCloase();
        //判断当前计时器是否开启  如果开启才去进行校验
        if (!isTimeCloase) {
            LogA.d("当前为二维码失效状态，不进行查询");
            return;
        }
        if (isCheackOrder) {
            // Same five flags that onCreateView tests, so the delayed check goes with orders that
            // were saved into PAY_TEMP under those flags.
            if (SPUtils.getInstance().getBoolean("isGism", false) || SPUtils.getInstance().getBoolean("isAQY", false) || SPUtils.getInstance().getBoolean("isJRTT", false) || SPUtils.getInstance().getBoolean("isKS", false) || SPUtils.getInstance().getBoolean("isGDT", false)) {
                LogA.d("onDestroy 当前存在使用广告sdk,开始倒计时5秒执行查询订单");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HSLog.d("onDestroy chekOrder start 10 min...");
                            Thread.sleep(5000);
                            HSLog.d("onDestroy hekOrder end 10 min...");
                            PaySaoMaDiagFragment.this.checkOrderPayNew();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Clears the shown flag on every dismissal, whether from the close icon or a paid poll result.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        PaySaoMaDiagFragment.isShowPaySaoMaDiag = false;
    }

    /**
     * Builds the view and, when any of the five ad-platform flags is set, registers the order in
     * the PAY_TEMP map before initView starts the timers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The no-title feature has to be requested before content is added to the window,
            // which is why this comes before inflation.
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "page_paysaoma"), container, false);
        orderNewMap = new HashMap<>();
        // Binds to the looper of the thread running onCreateView.
        handlerNewStop = new Handler();
        if (SPUtils.getInstance().getBoolean("isGism", false) || SPUtils.getInstance().getBoolean("isAQY", false) || SPUtils.getInstance().getBoolean("isJRTT", false) || SPUtils.getInstance().getBoolean("isKS", false) || SPUtils.getInstance().getBoolean("isGDT", false)) {
            LogA.d("开始保存通用支付订单信息");
            // Starts empty so that a missing PAY_TEMP value still yields a one-entry map.
            Map<String, TTEntry> taskMap = new HashMap<>();
            String temp = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            LogUtils.e(temp);
            LogA.d("当前获取到的PAY_TEMP:" + temp);
            // The stored text is merged, not replaced, so orders from earlier dialogs stay; an
            // entry with the same order number is overwritten with count 0.
            if (!temp.equals("")) {
                taskMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
                }.getType());
                LogA.d("保存通用订单信息，本地获取信息不为空，将本地信息拿出" + taskMap.toString());
            } else {
                LogA.d("保存通用订单信息，本地获取信息为空，忽略");
            }
            LogA.d("保存通用订单订单信息，当前需要保存的订单号：" + orderNum+"payType:"+payType);
            // Example: saving order A1 paid by wxPaySM into a map already holding B2 leaves two
            // keys, B2 unchanged and A1 with count 0.
            TTEntry entry = new TTEntry();
            entry.setNum(0);
            entry.setOrderNum(orderNum);
            entry.setPayType(payType);
            taskMap.put(orderNum, entry);
            LogA.d("保存通用订单信息，将新的订单信息保存之后：" + taskMap.toString());
            SPUtils.getInstance().put(Constant.PAY_TEMP, new Gson().toJson(taskMap));
            LogA.d("保存完成之后的通用订单信息 PAY_TEMP："+Constant.PAY_TEMP+"通用订单信息："+SPUtils.getInstance().getString(Constant.PAY_TEMP, ""));
            LogUtils.e(taskMap);
        }
        initView(view);

        return view;
    }

    /**
     * Binds the layout, picks the QR text and icon from payType, wires the close icon, then starts
     * the five-minute expiry and the polling Timer.
     */
    private void initView(View view) {
        handlerPay = new Handler();
        // Cancels any Timer this instance still holds and sets isClose, so the timeTask call at
        // the end is allowed to start polling.
        timeTaskCloase();
        LinearLayout ll_pay_saoma = view.findViewById(ResourceUtil.getId(getActivity(), "ll_pay_saoma"));
        ImageView iv_close = view.findViewById(ResourceUtil.getId(getActivity(), "iv_close"));
        TextView tv_pay_money = view.findViewById(ResourceUtil.getId(getActivity(), "tv_pay_money"));
        TextView tv_pay_prodation = view.findViewById(ResourceUtil.getId(getActivity(), "tv_pay_prodation"));
        TextView tv_pay_ordrid = view.findViewById(ResourceUtil.getId(getActivity(), "tv_pay_ordrid"));
        ImageView saoma_img = view.findViewById(ResourceUtil.getId(getActivity(), "saoma_img"));
        iv_pay_type = view.findViewById(ResourceUtil.getId(getActivity(), "iv_pay_type"));
        TextView tv_pay_text = view.findViewById(ResourceUtil.getId(getActivity(), "tv_pay_text"));
        tv_textshow = view.findViewById(ResourceUtil.getId(getActivity(), "tv_textshow"));
        tv_textshow.setVisibility(View.GONE);
        ll_pay_saoma.setVisibility(View.VISIBLE);
        //扫码步骤
        if (payType.equals("AliPaySM")) {//支付宝二维码
            tv_pay_text.setText("请使用 支付宝 扫码支付");
            Glide.with(this).load(url).into(saoma_img);
            iv_pay_type.setImageResource(ResourceUtil.getDrawableId(getActivity(), "pay_sm_alipay"));
        }
        if (payType.equals("wxPaySM")) {//微信二维码
            tv_pay_text.setText("请使用 微信 扫码支付");
            Glide.with(this).load(url).into(saoma_img);
            iv_pay_type.setImageResource(ResourceUtil.getDrawableId(getActivity(), "pay_sm_weixi"));
        }
        // Marks the order for the delayed check in onDestroy, posts Evnet with code 0 for this
        // order, stops polling and dismisses even after state has been saved.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Set before dismissing so that onDestroy already sees it.
                    isCheackOrder = true;//关闭扫码页面 可以进行查订单
                    EventBus.getDefault().post(new Evnet(0, orderNum));
                    PaySaoMaDiagFragment.this.timeTaskCloase();
                    PaySaoMaDiagFragment.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The price shown is vocrmoney; amount is stored but not displayed.
        tv_pay_money.setText(vocrmoney);
        tv_pay_prodation.setText(order_name);
        tv_pay_ordrid.setText(orderNum);
        // Reset here because an earlier dialog's runnableChaoshi may have left this static flag
        // false.
        isTimeCloase = true;//二维码未失效
        // Posts the expiry runnable codeTemo ms ahead, 300000 ms or five minutes.
        handlerPay.postDelayed(runnableChaoshi, codeTemo);//开启线程
        timeTask();
    }

    /**
     * Stretches the window to fill the screen on each start and makes its background transparent,
     * so only the layout's own drawing shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * On API 28 and above lets the window extend into the display cutout on the short edges; on
     * every API level it then sets immersive full-screen flags that hide the status and navigation
     * bars. The immersive step needs a non-null dialog with a window on all API levels.
     */
    public static void setDialogAndroidP(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialog.getWindow().setAttributes(attributes);
        }
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Reapplies the immersive layout each time the dialog resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setDialogAndroidP(getDialog());
    }

    /*------二维码计时关闭代码块----*/
    private Runnable runnableChaoshi = new Runnable() {
        @Override
        public void run() {
            // Runs on handlerPay codeTemo ms after initView; swaps the brand icon for the timeout
            // image at 100 dp and shows the expiry notice.
            iv_pay_type.setImageResource(ResourceUtil.getDrawableId(getActivity(), "pay_timeout"));
            ViewGroup.LayoutParams layoutParams = iv_pay_type.getLayoutParams();
            layoutParams.height = ConvertUtils.dp2px(100);
            layoutParams.width = ConvertUtils.dp2px(100);
            iv_pay_type.setLayoutParams(layoutParams);
            tv_textshow.setVisibility(View.VISIBLE);
            //二维码失效 不需要再去查询订单
            isCheackOrder = false;
            // Clearing this makes onDestroy return before any delayed check, so a closed dialog
            // with an expired code is not queried again.
            isTimeCloase = false;
            // Stops polling; the dialog itself stays open until the user closes it.
            timeTaskCloase();
            LogA.d("当前扫码页面关闭");
        }
    };
    //---------------轮询查订单代码块----------//
    private int delayTime = 20 * 1000;//延迟开启二维码轮询
    private int periodTime = 10 * 1000;//间隔10秒轮询
    private int codeTemo = 5 * 60 * 1000;//总二维码关闭时间
    /**
     * Counts poll requests for this instance; it is only logged.
     */
    private int num = 0;//进入次数

    /**
     * Starts the polling Timer only while isClose is true and clears the flag right away, so
     * repeated calls do not stack Timers. The TimerTask runs on the Timer's own background thread,
     * so checkOredrPayNew3 issues its request from there.
     */
    private void timeTask() {
        if (isClose) {
            isClose = false;
            LogA.d("扫码轮询开始循环任务Time 查询是否发货成功");
            timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    checkOredrPayNew3();
                }
            };
            // The delay-and-period form of schedule is fixed-delay: each run is timed 10 s after
            // the previous run actually started.
            timer.schedule(task, delayTime, periodTime);
        }
    }

    /**
     * 关闭间隔任务
     */
    private void timeTaskCloase() {
        // Can be called repeatedly: it always resets isClose, and cancelling an already cancelled
        // Timer does nothing. The cancelled Timer stays in the field until timeTask makes a new
        // one.
        isClose = true;
        if (timer != null) {
            timer.cancel();
            LogA.d("轮询任务关闭移除当前循环间隔任务");
        }
    }

    /**
     * 轮训查询任务
     */
    private void checkOredrPayNew3() {
        // One poll: posts cid and oid to Constant.PAY_CHECKORDER and acts only when pay_status is
        // the string "1"; any other status is only logged and waits for the next tick.
        num++;
        LogA.d("当前轮询次数：" + num);
        HttpUtil.url(Constant.PAY_CHECKORDER).add("cid", HSSDK.getMid()).add("oid", orderNum).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String extra) {
                OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                if ("1".equals(orderInfo.getPay_status())) {
                    // Both ad reports share one try block, so an exception from the Kuaishou call
                    // skips the Toutiao report but none of the steps below.
                    try {
                        //快手
                        if (SPUtils.getInstance().getBoolean("isKS")) {
                            HSLog.i("kuaishou sdk CHECK_ORDER status:1");
                            // Kuaishou receives the amount as a double, so "12.5" stays 12.5.
                            TurboAgent.onPay(Double.parseDouble(orderInfo.getMoney()));
                            HSLog.i("kuaishou sdk pay end... CHECK_ORDER checkOrderPayNew" + orderNum);
                        }
                        //头条
                        if (SPUtils.getInstance().getBoolean("isJRTT")) {
                            HSLog.i("toutiao sdk TT_CHECK_ORDER status:1");
                            Log.e("TeaLog", data);
                            // Toutiao receives BigDecimal.intValue, which drops the fraction:
                            // "12.5" is reported as 12.
                            GameReportHelper.onEventPurchase("money", "yuanbao", orderNum, 1, payType, "¥", true, new BigDecimal(orderInfo.getMoney()).intValue());
                            HSLog.i("toutiao sdk pay end... TT_CHECK_ORDER touTiaoPayNew" + orderNum);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONObject obj = new JSONObject();
                    try {
                        // Scaled to cents with its fraction: "12.5" becomes 1250.
                        obj.put("value", new BigDecimal(orderInfo.getMoney()).multiply(new BigDecimal(100)).intValue());
                        obj.put("currency", "CNY");
                        obj.put("success", true);
                        obj.put("orderNum", orderNum);
                        HSSDK.getCustomerFloat();

                        //广点通
                        if (SPUtils.getInstance().getBoolean("isGDT")) {
                            // GDT receives the JSON object with the value in cents, currency CNY
                            // and the order number.
                            GDTAction.logAction("PURCHASE", obj);
                        }

                        // With Gism on, a stored isACT flag reports the payment at once; otherwise
                        // queryIsAct asks the server whether and when to report it.
                        if (SPUtils.getInstance().getBoolean("isGism", false)) {
                            if (SPUtils.getInstance().getBoolean("isACT", false)) {
                                GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(new BigDecimal(orderInfo.getMoney()).floatValue()).build());
                            } else {
                                queryIsAct(orderInfo.getMoney(), orderNum);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Final bookkeeping in its own try block; an exception at any step skips the
                    // steps after it, including stopping the Timer and dismissing.
                    try {
                        CommonUtils.showToast("支付完成");
                        // Code 1 goes out for a paid order, where the close icon sends code 0.
                        EventBus.getDefault().post(new Evnet(1, orderNum));
                        callBackNewData(data);//调后台
                        removeNewMapOrder(orderNum);//移除队列
                        isCheackOrder = false;//移除队列  不需要再去查询订单  因为订单已经查到了
                        timeTaskCloase();//移除轮询任务
                        dismissAllowingStateLoss();//关闭当前二维码页面
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                LogA.d("当前扫码轮询订单onSuccess：" + orderInfo.getPay_status());
            }

            @Override
            public void onFailed(String data, String extra, String message) {
                // A failed request is only logged; the Timer keeps polling.
                Log.e("TeaLog", data + "---" + message + "--" + extra);
                LogA.d("当前扫码轮询订单失败onFailed：TeaLog" + data + "---" + message + "--" + extra);
            }
        });
    }

    private void queryIsAct(String money, String orderId) {
        // Asks the tracking endpoint, with mid, order id and Android ID, whether a Gism payment
        // report is due, and acts on the returned is_pay, is_activation and time fields.
        HttpUtil.url("/mobile/tracks/youkuSdkOrder").add("mid", HSSDK.getMid()).add("oid", orderId).add("android_id", DeviceUtils.getAndroidID()).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String extra) {
                LogUtils.e("上报激活数据");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String is_activation = jsonObject.get("is_activation").toString();
                    String is_pay = jsonObject.get("is_pay").toString();
                    // The time field arrives in seconds and becomes a millisecond string: 3
                    // becomes "3000", which is parsed back for the sleep in newThread.
                    String time = jsonObject.getInt("time") * 1000 + "";
                    int type;
                    // is_pay maps "0" to case 0 (no payment), "1" to case 1 (may report), "2" to
                    // case 2 (sets isGism) and "4" to case 3 (information error); any other value
                    // gives -1, which matches no case and does nothing.
                    switch (is_pay) {
                        case "0":
                            type = 0;
                            break;
                        case "1":
                            type = 1;
                            break;
                        case "2":
                            type = 2;
                            break;
                        case "4":
                            type = 3;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    switch (type) {
                        case 0:
                            Log.d("MainActivity", "不用支付");
                            break;
                        case 1:
                            Log.d("MainActivity", "1可支付");
                            // Under case 1, is_activation "1" sends a launch event now and the
                            // payment after the returned delay, while "2" sends the payment at
                            // once.
                            if (is_activation.equals("1")) {
                                GismSDK.onLaunchApp();
                                newThread(Integer.parseInt(time), money);
                            }
                            if (is_activation.equals("2")) {
                                GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(new BigDecimal(money).floatValue()).build());
                            }
                            break;
                        case 2:
                            Log.d("MainActivity", "2已支付");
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
     * Sleeps the given number of milliseconds on a new thread, then reports a successful Gism
     * payment of money; money must parse as a BigDecimal, or the thread ends with an exception
     * after the wait.
     */
    public void newThread(int time, String money) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(time);
                    LogUtils.e("上报支付数据成功");
                    GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(new BigDecimal(money).floatValue()).build());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }


    /**
     * 检查订单方法
     */
    private void checkOrderPayNew() {
        // Delayed check after a user close. activity_type starts as youku and each set flag
        // overwrites it in the order GDT, AQY, JRTT, KS, so the last set flag wins: with isGDT and
        // isKS both set it becomes youku_ks. A paid result repeats the poll's ad reports; any
        // other status hands over to checkOredrPayNew2.
        Log.e("checkOrder", "no_pay: " + orderNum);
        String activity_type = "youku";
        if (SPUtils.getInstance().getBoolean("isGDT")) {
            activity_type = "youku_uc";
        }
        if (SPUtils.getInstance().getBoolean("isAQY")) {
            activity_type = "youku_aqy";
        }
        if (SPUtils.getInstance().getBoolean("isJRTT")) {
            activity_type = "youku_jrtt";
        }
        if (SPUtils.getInstance().getBoolean("isKS")) {
            activity_type = "youku_ks";
        }
        LogA.i("当前第一次倒计时5秒后查询的订单号 checkOrderPayNew CHECK_ORDER orderNum:" + orderNum);
        // Unlike the poll, this query goes to a fixed checkOrder address and carries
        // activity_type.
        HttpUtil.url("https://www.sdkpay.example/" + "mobile/toutiao/checkOrder").add("cid", HSSDK.getMid()).add("activity_type", activity_type).add("oid", orderNum).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String extra) {
                LogA.d("第一次检查订单结果 onSuccess data:" + data);
                OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                if ("1".equals(orderInfo.getPay_status())) {
                    PhoneDataUtil.mobileData();
                    Log.e("TeaLog", data);
                    try {
                        //快手
                        if (SPUtils.getInstance().getBoolean("isKS")) {
                            HSLog.i("kuaishou sdk CHECK_ORDER status:1");
                            TurboAgent.onPay(Double.parseDouble(orderInfo.getMoney()));
                            HSLog.i("kuaishou sdk pay end... CHECK_ORDER checkOrderPayNew" + orderNum);
                        }

                        //头条
                        if (SPUtils.getInstance().getBoolean("isJRTT")) {
                            // The inner try keeps a Toutiao failure inside this block; either way
                            // the GDT, Gism and backend steps still run.
                            try {
                                HSLog.i("toutiao sdk TT_CHECK_ORDER status:1");
                                Log.e("TeaLog", data);
                                GameReportHelper.onEventPurchase("money", "yuanbao", orderNum, 1, payType, "¥", true, new BigDecimal(orderInfo.getMoney()).intValue());
                                HSLog.i("toutiao sdk pay end... TT_CHECK_ORDER touTiaoPayNew" + orderNum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONObject obj = new JSONObject();
                    try {
                        // Same cents conversion as in checkOredrPayNew3.
                        obj.put("value", new BigDecimal(orderInfo.getMoney()).multiply(new BigDecimal(100)).intValue());
                        obj.put("currency", "CNY");
                        obj.put("success", true);
                        obj.put("orderNum", orderNum);
                        HSSDK.getCustomerFloat();

                        //广点通
                        if (SPUtils.getInstance().getBoolean("isGDT")) {
                            GDTAction.logAction("PURCHASE", obj);
                        }

                        if (SPUtils.getInstance().getBoolean("isGism", false)) {
                            if (SPUtils.getInstance().getBoolean("isACT", false)) {
                                GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(new BigDecimal(orderInfo.getMoney()).floatValue()).build());
                            } else {
                                queryIsAct(orderInfo.getMoney(), orderNum);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A paid result here only notifies the backend and removes the stored order;
                    // it does not stop a Timer, dismiss or post an event, because the dialog is
                    // already gone.
                    callBackNewData(data);//调后台
                    removeNewMapOrder(orderNum);//移除队列
                } else if (orderInfo.getPay_status().equals("0")) {//查单失败进行开启轮寻
                    LogA.i("检查订单状态失败 status:" + orderInfo.getPay_status());
                    checkOredrPayNew2();//再次检查订单
                } else {//查单失败进行开启轮寻
                    HSLog.i("kuaishou sdk checkOredrPayNew2 status:" + orderInfo.getPay_status());
                    checkOredrPayNew2();
                }
            }

            @Override
            public void onFailed(String data, String extra, String message) {
                Log.e("TeaLog", data + "---" + message + "--" + extra);
                // A failed request ends the chain with no retry and clears any retry still
                // pending.
                handlerNewStop.removeCallbacksAndMessages(null);//移除轮询
            }
        });
    }

    /**
     * Retry counter for checkOredrPayNew2, starting at 1 and kept per instance. Trace for an order
     * that never pays: retries run at counts 1 through 5, each raising the count and saving it;
     * saving 5 drops the order from PAY_TEMP, and at count 6 the chain stops and the counter
     * resets to 0.
     */
    private int queryNewOrderNum = 1;//当前查询次数

    /**
     * 再次检查订单方法
     */
    private void checkOredrPayNew2() {
        // Same query and paid handling as checkOrderPayNew, with the same last-flag-wins choice of
        // activity_type; a result that is not paid schedules another call 20 s later on
        // handlerNewStop, bounded by queryNewOrderNum.
        Log.e("checkOrder", "no_pay: " + orderNum);
        String activity_type = "youku";
        if (SPUtils.getInstance().getBoolean("isGDT")) {
            activity_type = "youku_uc";
        }
        if (SPUtils.getInstance().getBoolean("isAQY")) {
            activity_type = "youku_aqy";
        }
        if (SPUtils.getInstance().getBoolean("isJRTT")) {//头条
            activity_type = "youku_jrtt";
        }
        if (SPUtils.getInstance().getBoolean("isKS")) {//快手
            activity_type = "youku_ks";
        }
        HSLog.e("TeaLog_pay checkOredrPayNew2:" + queryNewOrderNum + "-" + System.currentTimeMillis());
        LogA.e("TeaLog_pay 再次检查订单 再次检查次数:" + queryNewOrderNum + "-当前时间-" + System.currentTimeMillis());
        HttpUtil.url("https://www.sdkpay.example/" + "mobile/toutiao/checkOrder").add("cid", HSSDK.getMid()).add("oid", orderNum).add("activity_type", activity_type).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String extra) {
                OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                if ("1".equals(orderInfo.getPay_status())) {
                    try {
                        //快手
                        if (SPUtils.getInstance().getBoolean("isKS")) {
                            HSLog.i("kuaishou sdk CHECK_ORDER status:1");
                            TurboAgent.onPay(Double.parseDouble(orderInfo.getMoney()));
                            HSLog.i("kuaishou sdk pay end... CHECK_ORDER checkOrderPayNew" + orderNum);
                        }
                        //头条
                        if (SPUtils.getInstance().getBoolean("isJRTT")) {
                            HSLog.i("toutiao sdk TT_CHECK_ORDER status:1");
                            Log.e("TeaLog", data);
                            GameReportHelper.onEventPurchase("money", "yuanbao", orderNum, 1, payType, "¥", true, new BigDecimal(orderInfo.getMoney()).intValue());
                            HSLog.i("toutiao sdk pay end... TT_CHECK_ORDER touTiaoPayNew" + orderNum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("value", new BigDecimal(orderInfo.getMoney()).multiply(new BigDecimal(100)).intValue());
                        obj.put("currency", "CNY");
                        obj.put("success", true);
                        obj.put("orderNum", orderNum);
                        HSSDK.getCustomerFloat();
                        if (SPUtils.getInstance().getBoolean("isGDT")) {
                            GDTAction.logAction("PURCHASE", obj);
                        }
                        if (SPUtils.getInstance().getBoolean("isGism", false)) {
                            if (SPUtils.getInstance().getBoolean("isACT", false)) {
                                GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(new BigDecimal(orderInfo.getMoney()).floatValue()).build());
                            } else {
                                queryIsAct(orderInfo.getMoney(), orderNum);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //回调给服务器
                    callBackNewData(data);
                    removeNewMapOrder(orderNum);//移除队列
                } else if (orderInfo.getPay_status().equals("0")) {//查单失败进行开启轮寻
                    LogA.i("再次检查订单失败 status:" + orderInfo.getPay_status());
                    // Each retry is scheduled only once the previous response arrives, and waits a
                    // further 20 s.
                    handlerNewStop.postDelayed(new Runnable() {
                        public void run() {
                            if (queryNewOrderNum <= 5) {
                                checkOredrPayNew2();
                                // The count rises after the call is issued and is then written to
                                // PAY_TEMP; at count 5 saveNewMapOrder deletes the stored entry
                                // instead of updating it.
                                queryNewOrderNum++;
                                //更新订单列表中的次数
                                saveNewMapOrder(orderNum, queryNewOrderNum);
                                LogA.d("当前查询次数小于5 更新查询次数：" + queryNewOrderNum + ",orderNum:" + orderNum);
                            } else {//查询次数大于五 移除任务
                                // Past five retries the order is removed from PAY_TEMP, pending
                                // retries are cleared and the counter is set to 0, so a later
                                // chain on this instance would count from 0.
                                removeNewMapOrder(orderNum);
                                handlerNewStop.removeCallbacksAndMessages(null);//移除轮询
                                queryNewOrderNum = 0;
                                LogA.d("当前查询次数大于5 移除任务并重置查询次数：" + queryNewOrderNum + ",orderNum:" + orderNum);
                            }
                        }
                    }, 20 * 1000);
                } else {//查单失败进行开启轮寻
                    HSLog.i("toutiao sdk touTiaoPayNew2 TT_CHECK_ORDER status:" + orderInfo.getPay_status());
                    LogA.i("再次检查订单失败3 status:" + orderInfo.getPay_status());
                    // Same retry rule for any status other than "0" or "1", without the per-retry
                    // log line.
                    handlerNewStop.postDelayed(new Runnable() {
                        public void run() {
                            if (queryNewOrderNum <= 5) {
                                checkOredrPayNew2();
                                queryNewOrderNum++;
                                //更新订单列表中的次数
                                saveNewMapOrder(orderNum, queryNewOrderNum);
                            } else {//查询次数大于五 移除任务
                                removeNewMapOrder(orderNum);
                                handlerNewStop.removeCallbacksAndMessages(null);//移除轮询
                                queryNewOrderNum = 0;//重置一下查询次数
                            }
                        }
                    }, 20 * 1000);
                }
            }

            @Override
            public void onFailed(String data, String extra, String message) {
                Log.e("TeaLog", data + "---" + message + "--" + extra);
                handlerNewStop.removeCallbacksAndMessages(null);//移除轮询
            }
        });
    }

    /**
     * 调后台
     */
    private void callBackNewData(String data) {
        // Sends the paid order to the activate endpoint with the user id, the raw check response
        // as info, type pay, activity_type 0, payType and the order number; only success is
        // logged. This local url hides the QR image field of the same name.
        String url = "https://www.sdkpay.example/" + "mobile/toutiao/activate";
        HttpUtil.url(url).add("uid", HSUserInfo.getCurrentUser().getUid()).add("info", data).add("type", "pay").add("activity_type", 0).add("pay_type", payType).add("order_id", orderNum).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String extra) {
                LogUtils.d("checkOrder: success");
            }
        });
    }

    /**
     * 移除订单----保存的支付订单信息
     */
    private void removeNewMapOrder(String oid) {
        // Reads PAY_TEMP, deletes oid if present and writes the map back; an oid that is not
        // stored still rewrites the same map. A null parse ends the method without writing, and
        // exceptions such as malformed stored JSON are caught and printed.
        try {
            //先把sp保存的拿出来
            String temp = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            Map<String, TTEntry> taskMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            if (taskMap == null) {
                LogA.d("当前本地的订单列表为空：" + oid);
                return;
            }
            LogA.d("结束后移除队列的订单：" + oid);
            LogA.d("队列数量：" + taskMap.size());
            Log.e("removeMap", oid);
            Log.e("removeMap1", taskMap.size() + "");
            //判断集合中是否存在该订单 存在就移除
            if (taskMap.size() > 0 && taskMap.containsKey(oid)) {
                taskMap.remove(oid);
            }
            //重新保存
            SPUtils.getInstance().put(Constant.PAY_TEMP, new Gson().toJson(taskMap));
            String json = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            LogA.d("移除后队列数量：" + taskMap.size());
            LogA.e("移除后本地保存的订单：" + json);
            Log.e("removeList2", taskMap.size() + "");
            Log.e("remove", oid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads PAY_TEMP into orderNewMap and changes oid only if it is already stored: a num of 5 or
     * more deletes it, and a smaller num replaces it with a new entry holding num, oid and this
     * dialog's payType. An oid that is not stored is not added, and when the stored text yields no
     * map the exception is caught and nothing is written.
     */
    private void saveNewMapOrder(String oid, int num) {
        try {
            LogA.e("重新保存map中的订单号" + oid + "再次保存数：" + num);
            //先把sp保存的拿出来
            String temp = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            orderNewMap = new Gson().fromJson(temp, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            Log.e("saveMap1", orderNewMap.size() + "");
            LogA.e("重新保存map中的订单号map的队列数：" + orderNewMap.size());
            //判断集合中是否存在该订单 存在就更新次数
            if (orderNewMap.size() > 0 && orderNewMap.containsKey(oid)) {
                //满5次就不进行查询了
                if (num >= 5) {
                    orderNewMap.remove(oid);//移除队列，不再查询
                } else {
                    //数量小于5  重新保存次数
                    TTEntry entry = new TTEntry();
                    entry.setNum(num);//保存次数
                    entry.setOrderNum(oid);//保存订单号
                    entry.setPayType(payType);
                    orderNewMap.put(oid, entry);
                }
            }
            //重新保存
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
