/*
 * Runs the real-name verification and minor anti-addiction flow against the SDK server and shows
 * the matching dialogs. getIdCardConfigByApp fetches the verification config and branches on its
 * status. Unverified users go through checkNoReal1 and checkNoReal2, which poll until the server
 * says to show the verification dialog. Verified minors are led to getMinorAlert, which
 * reschedules itself with server-supplied delays, and adults may get a health notice. payRealCheck
 * gates payments on the same status, using the shared static realNameEntry and static "is showing"
 * flags on the dialog classes that stop duplicate dialogs.
 */
package com.telrotia.hssdk.util;

import android.app.FragmentManager;
import android.os.Handler;

import com.google.gson.Gson;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.StringUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.MinorInfo;
import com.telrotia.hssdk.entity.RealNameEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.MessageDialogFragment;
import com.telrotia.hssdk.view.RealMessageFragment;
import com.telrotia.hssdk.view.RealNameDiaFra;
import com.telrotia.hssdk.view.TestDialogFra;
import com.telrotia.hssdk.view.realname.HealthDiagFragmentWin;
import com.telrotia.hssdk.view.realname.MinorDiagFragmentWin;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameUtil {
    /**
     * Only numbers the log lines of getIdCardConfigByApp calls; the post-increment means the first
     * call logs 0.
     */
    static int count = 0;
    /**
     * Last parsed config, null until a fetch succeeds; written by getIdCardConfigByApp and
     * payRealCheck and read by check, so whichever response arrived last decides the payment
     * branch.
     */
    private static RealNameEntry realNameEntry;
    /**
     * Latest minor alert response; the delayed runnable in getMinorAlert reads this field when it
     * fires, so a newer response replaces the message it shows.
     */
    private static MinorInfo minorInfo;

    /**
     * show only affects the status 2 branch; checkNoAdult calls this with false, which suppresses
     * both the minor notice and the getMinorAlert call reached from its confirm button.
     */
    public static void getIdCardConfigByApp(boolean show){
        LogUtils.d("第几次调用获取实名认证方法："+(count++));
        LogUtils.d("弹窗时机钱包");
        HttpUtil.url("https://www.sdk-host.example/mobile/index/getIdCardConfigByApp")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // This path stores the entry but does not write Constant.IS_REAL; only
                        // payRealCheck persists the status.
                        realNameEntry = new Gson().fromJson(data, RealNameEntry.class);
                        RealNameEntry.RealStatusBean realStatusBean = realNameEntry.getRealStatus();
                        /**
                         * status（实名认证状态）
                         * 1:未实名
                         * 2:已实名，未成年
                         * 3:已实名，成年
                         */
                        if (realStatusBean.getStatus() == 1) {
                            // Status 1 asks the server whether the verification dialog is due now,
                            // and otherwise falls into the per-minute polling of checkNoReal2.
                            checkNoReal1();
                        }else if(realStatusBean.getStatus() == 2){
                            if(show){
                                MessageDialogFragment.showNoCancel(HSSDK.getA().getFragmentManager(), new MessageDialogFragment.MessageDialogCallBack() {
                                    @Override
                                    public void onConfirm(MessageDialogFragment fragment) {
                                        fragment.dismiss();
                                        getMinorAlert();
                                    }
                                }, "您的身份信息不满18岁，将被列入防沉迷系统中。");
                            }
                        }else if(realStatusBean.getStatus() == 3){
                            List<RealNameEntry.RealWindowBean> realWindowList = realNameEntry.getRealWindow();
                            // Each window with real_type 3 tries to show a health dialog; once
                            // isShowHealth is true the return leaves the whole onSuccess, so one
                            // response opens at most one such dialog.
                            for (RealNameEntry.RealWindowBean realWindowBean : realWindowList) {
                                if(realWindowBean.getReal_type()==3){
                                    LogA.d("当前有可用已实名并成年的弹窗，需要弹出窗口"+realWindowBean.getWindow_msg());
                                    // isShowHealth is shared with the health branch of
                                    // getMinorAlert and is set before show, so a second response
                                    // cannot stack another dialog.
                                    if(HealthDiagFragmentWin.isShowHealth){
                                        return;
                                    }
                                    HealthDiagFragmentWin.isShowHealth = true;
                                    HealthDiagFragmentWin.getInstance().setMinorInfo(realWindowBean.getWindow_msg(),realWindowBean.getId()).show(HSSDK.getA().getFragmentManager(), "HealthDiagFragmentWin");

                                }else{
                                    LogA.d("当前无可用已实名并成年的弹窗");
                                }
                            }
                        }
                    }
                });

    }


    /**
     * 未成年防沉迷时长与时段检查
     */
    private static void checkNoAdult() {
        // One Calendar instance supplies the day of year for both the read and the later write, so
        // the counter key combines the uid with that day and a new day starts a new count.
        Calendar calendar = Calendar.getInstance();
        HSUserInfo hsUser = new HSUserInfo();
        SPUtils sp = SPUtils.getInstance("realName");
        //防沉迷逻辑
        int times = sp.getInt(hsUser.getUid() + calendar.get(Calendar.DAY_OF_YEAR), 0);
        // Each increment stands for one 10-minute delay from the Handler below, so 9 increments
        // are 90 minutes, the 1.5-hour daily limit.
        if (times >= 9) {//1.5小时限制
            RealMessageFragment.show(HSSDK.getA().getFragmentManager(), "您今日累计游戏时间已超过1.5小时，根据未成年防沉迷保护，您今日无法继续游戏，请合理安排游戏时间。提供健康、快乐的游戏体验是demo平台服务宗旨，感谢您对平台的支持与理解，谢谢！", true);
            topDragButton();
        } else {
            // Hours 8 through 22 inclusive pass, so 22:30 (hour 22) schedules another interval
            // while 23:00 and 07:59 show the curfew message.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour <= 22 && hour >= 8) {//8-22点可以游戏
                // 每10分钟累计一次游戏次数
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sp.put(hsUser.getUid() + calendar.get(Calendar.DAY_OF_YEAR), (times + 1));
                        getIdCardConfigByApp(false);
                    }
                }, 1000*60*10);

            } else {
                RealMessageFragment.show(HSSDK.getA().getFragmentManager(), "未成年用户晚22:00-08:00不提供游戏服务。 提供健康、快乐的游戏体验是demo平台服务宗旨，感觉您对平台的支持", true);
                topDragButton();
            }
        }
    }

    /**
     * 弹出实名认证窗口
     * isShow 传给实名窗口，为true时同时显示悬浮窗
     */
    private static void showRealNameFra(boolean isShow) {
        // The verification info response only chooses the wording of the dialog; the dialog opens
        // in either status.
        HttpUtil.url("https://www.sdk-host.example/mobile/AntiAddiction/verifyRealInfo")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String status = jsonObject.getString("status");
                            String info=jsonObject.getString("info");
                            String content= "依国家规定，网络游戏用户需使用有效身份证件进行实名认证，为保证流畅游戏体验，享受健康游戏生活，请您完成实名认证。";
                            // Status "0" keeps the default content and replaces the server info
                            // with the re-verify hint; any other status keeps the server info and
                            // switches content to the stricter notice.
                            if (status.equals("0")) {
                                info="如填写的实名认证信息有误，则需要重新认证";
                            }else{
                                content="【重要】根据国家规定，网络游戏用户必须填写正确的实名认证信息。";
                            }
                            // Both callbacks are empty, so nothing in this class reacts when the
                            // dialog finishes.
                            RealNameDiaFra.shows(HSSDK.getA().getFragmentManager(), content, new VoidCallBack() {
                                @Override
                                public void excute() {
                                }
                            }, new VoidCallBack() {
                                @Override
                                public void excute() {

                                }
                            },isShow,info);
                            // isShow both goes to the dialog and opens the floating window here.
                            if(isShow){
                                topDragButton();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailed(String code, String msg, String message) {
                        CommonUtils.showToast(msg);
                    }
                });
    }
    /**
     * 显示悬浮窗
     */
    private static void topDragButton() {

        // The static flag is set before the instance checks, so once any call gets past it, every
        // later call only logs, even when the window was not shown.
        if(TestDialogFra.isShowTestDialogFra){
            LogA.e("悬浮窗多次展示");
        }else {
            TestDialogFra.isShowTestDialogFra = true;
            // Showing only an existing instance that is not added, visible or being removed keeps
            // the same fragment from being added twice.
            if (TestDialogFra.getInstance() != null &&
                    !TestDialogFra.getInstance().isAdded() &&
                    !TestDialogFra.getInstance().isVisible() &&
                    !TestDialogFra.getInstance().isRemoving()) {

                TestDialogFra.getInstance().show(HSSDK.getA().getFragmentManager(), "testDialogFra");
            }
        }

    }

    /**
     * 1:未实名
     * 每分钟查询一次是否需要弹出实名窗口
     */
    private static void checkNoReal2() {
        // Any value other than "0", including null, waits 60 seconds and asks again, so polling
        // continues each minute until the server returns "0"; there is no onFailed override in
        // this callback.
        HttpUtil.url("https://www.sdk-host.example/mobile/index/getNoIdCardAlertTime").add("isApp", "1")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if ("0".equals(data)) {
                            //需要立即弹出实名窗口
                            showRealNameFra(true);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkNoReal2();
                                }
                            },60 * 1000);
                        }
                    }
                });
    }

    /**
     * 1:未实名
     * 查询是否需要弹出实名窗口
     */
    private static void checkNoReal1() {
        // A non-"0" answer calls checkNoReal2, which requests immediately once more before falling
        // into its one-minute cycle.
        HttpUtil.url("https://www.sdk-host.example/mobile/index/getNoIdCardAlertTime").add("isApp", "1")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if ("0".equals(data)) {
                            //需要立即弹出实名窗口
                            showRealNameFra(true);
                        } else {
                            checkNoReal2();
                        }
                    }
                });
    }
    /**
     * 游戏的未成年支付判断
     */
    public static void payRealCheck(FragmentManager fragmentManager, String money, VoidCallBack callBack) {
        // The default of 1 means an unknown status refetches the config. Cached values 2 and 3
        // skip the network call once this process has fetched the config.
        if (realNameEntry == null || SPUtils.getInstance().getInt(Constant.IS_REAL, 1) == 1) {
            // Fetching here both refreshes realNameEntry and persists the status, so later
            // payments in this process can skip the network unless the stored status is 1.
            HttpUtil.url("https://www.sdk-host.example/mobile/index/getIdCardConfigByApp")
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            realNameEntry = new Gson().fromJson(data, RealNameEntry.class);
                            // Storing 1 for an unverified user means every payment attempt
                            // refetches, so a verification done meanwhile is picked up on the next
                            // payment.
                            SPUtils.getInstance().put(Constant.IS_REAL, realNameEntry.getRealStatus().getStatus());
                            check(fragmentManager, money,callBack);
                        }
                    });
        } else {
            // This branch is reached only when realNameEntry is non-null, which check needs.
            check(fragmentManager, money,callBack);
        }



    }
    /**
     * Decides whether callBack, the caller's payment continuation, runs now, after verification,
     * or not at all, by the cached status.
     */
    private static void check(FragmentManager fragmentManager, String money, VoidCallBack callBack) {
        if (realNameEntry.getRealStatus().getStatus() == 1) {
            CommonUtils.showToast("您需要实名认证才能支付");
            // For unverified users the payment callback is handed to the verification dialog as
            // its second callback instead of being run directly.
            HttpUtil.url("https://www.sdk-host.example/mobile/AntiAddiction/verifyRealInfo")
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String status = jsonObject.getString("status");
                                String info=jsonObject.getString("info");
                                String content= "依国家规定，网络游戏用户需使用有效身份证件进行实名认证，才能使用支付功能，请您尽快完成实名认证。";
                                // Same wording choice as showRealNameFra, with content that
                                // mentions payment; the floating window is not shown here because
                                // false is passed.
                                if (status.equals("0")) {
                                    info="如填写的实名认证信息有误，则需要重新认证";
                                }else{
                                    content="【重要】根据国家规定，网络游戏用户必须填写正确的实名认证信息。";
                                }
                                RealNameDiaFra.shows(HSSDK.getA().getFragmentManager(), content, new VoidCallBack() {
                                    @Override
                                    public void excute() {
                                    }
                                }, callBack, false,info);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailed(String code, String msg, String message) {
                            CommonUtils.showToast(msg);
                        }
                    });
        } else if (realNameEntry.getRealStatus().getStatus() == 2) {
            // For minors the server judges the amount; success runs the payment callback.
            HttpUtil.url("https://www.sdk-host.example/mobile/index/judgePayStatus").add("isApp", "1")
                    .add("money", money)
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            callBack.excute();
                        }

                        @Override
                        public void onFailed(String code, String msg, String message) {
                            // An empty or "[]" message proceeds only when msg is the server text
                            // saying the minor payment check is closed; any other msg leaves the
                            // payment uncalled.
                            if (StringUtils.isEmpty(message) || "[]".equals(message)) {
                                if ("未成年支付判断已关闭".equals(msg)) {
                                    callBack.excute();
                                }
                            } else {
                                // A non-empty message is parsed as a window and its text shown;
                                // confirming only dismisses, so the payment does not continue.
                                RealNameEntry.RealWindowBean realWindow = new Gson().fromJson(message, RealNameEntry.RealWindowBean.class);
                                MessageDialogFragment.showNoCancel(fragmentManager, new MessageDialogFragment.MessageDialogCallBack() {
                                    @Override
                                    public void onConfirm(MessageDialogFragment fragment) {
                                        fragment.dismiss();
                                    }
                                }, realWindow.getWindow_msg());
                            }
                        }
                    });
        } else if (realNameEntry.getRealStatus().getStatus() == 3) {
            // Adults pay directly; a status other than 1, 2 or 3 runs nothing.
            callBack.excute();
        }
    }


    /**
     * 获取未成年人防沉迷提示信息
     */
    public static void getMinorAlert(){
        // Each response may dismiss or show the minor dialog, schedules the next poll from
        // nextTime, and may show the health notice.
        HttpUtil.url("https://www.sdk-host.example/mobile/antiAddiction/getMinorAlert")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        LogA.d("--------获取未成年人信息"+data);
                        minorInfo = new Gson().fromJson(data, MinorInfo.class);
                        int status = minorInfo.getStatus();
                        int type = minorInfo.getType();
                        // When play is allowed, an open minor dialog is closed; the exception is
                        // caught because the fragment may be in a state where dismissing fails.
                        if(status == 0){//可以玩游戏
                            if(MinorDiagFragmentWin.isShowMinorDiag){
                                try {
                                    MinorDiagFragmentWin.getInstance().dismissAllowingStateLoss();
                                } catch (Exception e) {
                                    e.getStackTrace();
                                    LogUtils.a(e.getMessage());
                                }
                            }else{
                                LogA.d("当前弹窗未显示，不处理");
                            }

                            // The warning is delayed by endTime seconds, e.g. 300 gives 300000 ms,
                            // five minutes; the long cast keeps the multiplication from
                            // overflowing int, and the flag is rechecked when the runnable fires.
                            if(type == 1){
                                //游戏即将下线
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(MinorDiagFragmentWin.isShowMinorDiag){
                                            return;
                                        }
                                        MinorDiagFragmentWin.isShowMinorDiag = true;
                                        MinorDiagFragmentWin.getInstance().setMinorInfo(minorInfo.getGame_end_msg()).show(HSSDK.getA().getFragmentManager(), "MinorDiagFragmentWin");
                                    }
                                },((long)minorInfo.getEndTime())*1000);
                            }
                        }else if(status == 1){//禁止游戏
                            // If the dialog is already flagged, the return also skips the nextTime
                            // reschedule and the health notice below, which ends this polling
                            // chain.
                            if(MinorDiagFragmentWin.isShowMinorDiag){
                                return;
                            }
                            MinorDiagFragmentWin.isShowMinorDiag = true;
                            MinorDiagFragmentWin.getInstance().setMinorInfo(minorInfo.getNot_game_msg()).show(HSSDK.getA().getFragmentManager(), "MinorDiagFragmentWin");
                        }
                        // A positive nextTime, e.g. 60, polls again after 60000 ms; zero or
                        // negative stops polling.
                        if(minorInfo.getNextTime()>0){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMinorAlert();
                                }
                            },((long)minorInfo.getNextTime())*1000);
                        }

                        // Uses the same isShowHealth guard as getIdCardConfigByApp, and passes 0
                        // as the id since this message has no window id.
                        if("1".equals(minorInfo.getShowGameMsg())){
                            if(HealthDiagFragmentWin.isShowHealth){
                                return;
                            }
                            HealthDiagFragmentWin.isShowHealth = true;
                            HealthDiagFragmentWin.getInstance().setMinorInfo(minorInfo.getGame_open_msg(),0).show(HSSDK.getA().getFragmentManager(), "HealthDiagFragmentWin");
                        }
                    }
                });
    }
}
