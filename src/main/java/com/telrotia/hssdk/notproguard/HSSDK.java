/*
 * Static entry point that a game calls to start and drive an Android SDK. init reads manifest
 * meta-data into static fields and Constant, starts crash reporting, OAID lookups and whichever
 * ad-attribution SDKs are configured, and returns lifecycle callbacks that the host forwards from
 * its activities. login or sdkLogin then record the host Activity and login callback and either
 * resume a stored session or open the login dialog; reportUserInfo drives activity pop-ups, forced
 * dialogs and the replay of purchase reports saved under Constant.PAY_TEMP and Constant.TT_TEMP.
 * pay and paytwo run a real-name check, fetch payment methods and open the payment fragment, whose
 * chosen method leads to a wap-pay or coin-pay request. All state is static and shared, so init
 * must run first, and a host Activity must be set before anything that shows a dialog.
 */
package com.telrotia.hssdk.notproguard;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.hume.readapk.HumeSDK;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.DeviceUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.blankj.Utils;
import com.telrotia.hssdk.entity.AF;
import com.telrotia.hssdk.entity.Alipay;
import com.telrotia.hssdk.entity.Game;
import com.telrotia.hssdk.entity.GameData;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.KFGW;
import com.telrotia.hssdk.entity.LoginIcon;
import com.telrotia.hssdk.entity.OrderInfo;
import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.entity.RedPacketEntry;
import com.telrotia.hssdk.entity.Server;
import com.telrotia.hssdk.entity.TTEntry;
import com.telrotia.hssdk.entity.TimeFloat;
import com.telrotia.hssdk.entity.TimeFloatMore;
import com.telrotia.hssdk.entity.UpdateEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HSLog;
import com.telrotia.hssdk.util.HandleUtil;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.MiitHelper;
import com.telrotia.hssdk.util.MyUtil;
import com.telrotia.hssdk.util.RealNameUtil;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.VoidCallBack;
import com.telrotia.hssdk.util.carsh.CrashHandler;
import com.telrotia.hssdk.util.carsh.CrashReportHelper;
import com.telrotia.hssdk.util.logic_suspended_win;
import com.telrotia.hssdk.view.ActivityFloat;
import com.telrotia.hssdk.view.CustomWidthDialog;
import com.telrotia.hssdk.view.FreeText;
import com.telrotia.hssdk.view.GameDialogFragment;
import com.telrotia.hssdk.view.KeFuGWPage;
import com.telrotia.hssdk.view.LoginDialogFra;
import com.telrotia.hssdk.view.LoginPageFragment;
import com.telrotia.hssdk.view.MyDialogWebView;
import com.telrotia.hssdk.view.MyDialogWebViewMore;
import com.telrotia.hssdk.view.PayActivity;
import com.telrotia.hssdk.view.PictureDiaFra;
import com.telrotia.hssdk.view.ShowDialogUpdate;
import com.telrotia.hssdk.view.SuspendedWin;
import com.telrotia.hssdk.view.TestDialogFra;
import com.telrotia.hssdk.view.TimeDialogFra;
import com.telrotia.hssdk.view.TimeDialogFraRepNew;
import com.telrotia.hssdk.view.login.LoginDiagFragmentWin;
import com.telrotia.hssdk.view.pay.PayDiagFragmen;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HSSDK {
    /**
     * Orientation codes. init parses the orientation_hs meta-data into orientation; a missing key
     * yields 1, which is PROTRAIT, because getMetaData falls back to "1".
     */
    public static final int LANDSCAPE = 0;
    public static final int PROTRAIT = 1;
    /**
     * Time of the last accepted pay or paytwo tap. Both methods share it, so a tap on either one
     * within 800 ms of the previous accepted tap is dropped.
     */
    private static long lastClickTime;
    /**
     * Game-side callback set through setCallBack. logout notifies it only after the HSSDK
     * preferences were cleared, and skips it while it is null.
     */
    private static HSSDKCallBack hssdkCallBack;
    /**
     * appid comes from the init argument and the rest from initMid. Each value read through
     * getMetaData becomes "1" when its key is absent; packageName is the real package name, and
     * mid may be replaced by the value saved in the mid preferences.
     */
    private static String bugly_appid, appid, game_id, version, mid, packageName, extAdd;
    /**
     * Kept static so the close and pay buttons built in showPayDialog can cancel the current
     * dialog; its cancel listener resets it to null.
     */
    private static CustomWidthDialog payDialog;
    // 全局唯一的不销毁,如有需要可随时外部引用，建议引用时判空
    private static Context context;
    /**
     * Reusable web-view dialogs: showActDialog and showActDialogMore create them on first use and
     * skip showing while they are visible.
     */
    private static MyDialogWebView myDialogWebView;
    private static MyDialogWebViewMore myDialogWebViewMore;
    /**
     * Host activity whose FragmentManager every dialog here uses. login, sdkLogin,
     * addDragFloatButtin and setA overwrite it; the first onResume fills it only while it is still
     * null.
     */
    private static Activity activity;
    private static GameDialogFragment gameDialogFragment;
    private static LoginPageFragment loginPageFragment;
    private static LoginDiagFragmentWin loginDiagFragmentWin;
    public static LoginDialogFra loginDialogFra;
    /**
     * Receives the login result in getLoginInfo; replaced on every login or sdkLogin call.
     */
    public static HSLoginCallBack hsLoginCallBack;
    /**
     * Pending purchase reports keyed by order number. payMap mirrors the JSON under
     * Constant.TT_TEMP and payNewMap the JSON under Constant.PAY_TEMP. init starts both empty and
     * the deal methods replace them with the stored maps.
     */
    private static Map<String, TTEntry> payMap; //动态上报map
    private static Map<String, TTEntry> payNewMap; //动态上报map
    /**
     * Replaced as a whole by the response of getServerList; null until the first successful
     * response.
     */
    public static List<Server> servers;

    /**
     * Latches for one process. isForce stops reportUserInfo from opening a second level-forced
     * dialog, and isForceLX stops later calls from scheduling more delayed picture pop-ups.
     */
    public static boolean isForceLX = false;
    public static boolean isForce = false;
    /**
     * Filled by getMoreActivityNew and keyed by activity_id. dialogMap records every activity
     * already shown so later refreshes skip it. dialogMapForce holds those with an enforced open
     * level or time. dialogMapForceLX holds type-2 entries whose isAlert is 0. reportUserInfo acts
     * on the last two.
     */
    public static Map<String, TimeFloatMore.ActivityData> dialogMapForce; //是否强制弹出
    public static Map<String, TimeFloatMore.ActivityData> dialogMapForceLX; //是否强制弹出
    public static Map<String, TimeFloatMore.ActivityData> dialogMap; //已展示的活动
    /**
     * Meta-data switch read in initMid. When it equals "1", init schedules the activation report
     * and each onResume runs activation; otherwise both are skipped. init reads it only after
     * initMid has run, and getMetaData never returns null.
     */
    private static String isrydts;
    public static int orientation;
    /**
     * Set once role info is reported with upType "0". After that, each onResume refreshes the
     * activity list through getMoreActivityNew.
     */
    public static boolean isIntoGame = false; //是否进入游戏-打开角色界面后

    /**
     * Returns the context stored by init, which is the Application and not an Activity; getA
     * returns the host activity.
     */
    public static Context getActivity() {
        return context;
    }

    public static String getAppid() {
        return appid;
    }

    /**
     * Host activity for showing fragments. It is null until login, sdkLogin, setA,
     * addDragFloatButtin or the first onResume sets it.
     */
    public static Activity getA() {
        return activity;
    }

    /** The user-centre screens (view.UserCentreActivity) are the host of the SDK's dialogs while in front. */
    public static void setA(Activity a) {
        activity = a;
    }

    public static HSLoginCallBack getHsLoginCallBack() {
        return hsLoginCallBack;
    }

    /**
     * Lazily creates one GameDialogFragment and reuses it. Nothing is shown while the host
     * activity is null or the fragment is already visible.
     */
    public static void showGameDialog() {
        if (gameDialogFragment == null) {
            gameDialogFragment = new GameDialogFragment();
        }
        if (activity != null && !gameDialogFragment.isVisible()) {
            gameDialogFragment.showAllowingStateLoss(activity.getFragmentManager(), "GameDialogFragment");
        }
    }

    public static void setCallBack(HSSDKCallBack hssdkCallBack) {
        HSSDK.hssdkCallBack = hssdkCallBack;
    }

    public static HSSDKCallBack getHssdkCallBack() {
        return hssdkCallBack;
    }

    /**
     * Returns the static field of LoginDialogFra itself, not HSSDK.loginDialogFra; the two are
     * separate references.
     */
    public static LoginDialogFra getLoginDialogFra() {
        return LoginDialogFra.loginDialogFra;
    }

    public static LoginPageFragment getLoginPageFragment() {
        return LoginPageFragment.loginPageFragment;
    }

    /**
     * Finds the current process name by matching this process id against the list of running app
     * processes. Returns null for a null context, when no entry matches, or when the lookup
     * throws.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * From Android P, processes cannot share one WebView data directory, so a secondary process
     * gets its own suffix named after the process. The main process, whose name equals the package
     * name, keeps the default directory.
     */
    public static void initWebViewDataDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            String packageName = context.getPackageName();
            // A null process name also leaves the directory unchanged.
            if (processName != null && !packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public static HSLifeSycleCallBack init(Context context, String appid) {
        Application application;
        final String packageName = context.getPackageName();
        String processName = getProcessName(context);
        initWebViewDataDirectory(context);
        // A null name, meaning the lookup failed, is treated as the main process and gets full
        // initialization.
        if (null != processName && !processName.equals(packageName)) {
            HSLog.d("HSSDK init mainThread not mainThread");
            return new HSLifeSycleCallBack() {
                @Override
                public void onResume(Activity activity) {

                }

                @Override
                public void onPause(Activity activity) {

                }

                @Override
                public void onStart(Activity activity) {

                }
            };
        } else {
            HSLog.d("HSSDK init mainThread");
        }
        // JLibrary.InitEntry can fail through reflection. The wrapped cause is printed and
        // initialization continues either way.
        try {
            JLibrary.InitEntry(context);
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        CrashHandler.init(context);
        HSLog.d("HSSDK Init start... GameAPPID:" + appid + ",SDK_VERSION：4.1.1,OAID_VERSION：1.0.13");
        HSSDK.context = context;
        HSSDK.appid = appid;
        // Integer.parseInt throws for non-numeric meta-data; an absent key parses as 1.
        orientation = Integer.parseInt(HSSDK.getMetaData(context, "orientation_hs"));
        payMap = new HashMap<>();
        payNewMap = new HashMap<>();
        application = (Application) context;

        FileDownloader.setupOnApplicationOnCreate(application);
        dialogMap = new HashMap<>();
        dialogMapForce = new HashMap<>();
        dialogMapForceLX = new HashMap<>();
        initMid(context);
        // These flags are reset to false on every start before ifTouTiaoAct sets the ones that
        // apply. As a result, a flag written under other meta-data in an earlier launch is not
        // read by the lifecycle and report code.
        SPUtils.getInstance().put("isfirst", false);
        SPUtils.getInstance().put("isJRTT", false);
        SPUtils.getInstance().put("isGism", false);
        SPUtils.getInstance().put("isGDT", false);
        SPUtils.getInstance().put("isKS", false);
        // With a stored session, the server list is fetched right away. Without one, the
        // activation report is posted 1.5 s later through a Handler on the calling thread's
        // Looper, and only when isrydts is "1".
        if (HSUserInfo.isLogin()) {
            HSSDK.getServerList();
        } else {
            if (isrydts.equals("1")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PhoneDataUtil.reportData("https://www.sdkhost.example/mobile/activation/index");
                    }
                }, 1500);
            } else {
                LogA.d("当前是荣耀大天使包，初始化不调用激活");
            }
        }
        // Must run after initMid, because it reads the ad-SDK ids from Constant and the resolved
        // mid.
        ifTouTiaoAct();
        Utils.init(application);
        // The version check is delayed 30 s; getVersion requests nothing if no host activity has
        // been set by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HSSDK.getVersion();
            }
        }, 30000);
        HSLog.d("HSSDK Init end... ,HSSDK.orientation:" + HSSDK.orientation);

        // Lifecycle hooks the host forwards from its activities. They call AppLog, GDTAction or
        // TurboAgent only when the matching flag that ifTouTiaoAct stored is true.
        return new HSLifeSycleCallBack() {
            @Override
            public void onResume(Activity activity) {
                if (isrydts.equals("1")) {
                    activation();
                } else {
                    LogA.d("当前是荣耀大天使，OnResume不使用激活");
                }
                // The first resume only remembers the activity. Later resumes refresh the activity
                // pop-ups once the player has entered the game. The stored activity is not
                // replaced here, so switching activities needs setA or login.
                if (HSSDK.activity != null) {
                    if (isIntoGame) {
                        getMoreActivityNew();
                    }
                } else {
                    HSSDK.activity = activity;
                }
                // AppLog and GDTAction are exclusive here, as they are in ifTouTiaoAct. TurboAgent
                // is checked separately because its flag is set independently.
                if (SPUtils.getInstance().getBoolean("isJRTT")) {
                    HSLog.i("toutiao sdk AppLog.onResume start...");
                    AppLog.onResume(context);
                    HSLog.i("toutiao sdk AppLog.onResume end...");
                } else if (SPUtils.getInstance().getBoolean("isGDT")) {
                    HSLog.i("GDT sdk onResume GDTAction.logAction start...");
                    GDTAction.logAction("START_APP");
                    HSLog.i("GDT sdk onResume GDTAction.logAction end...");
                } else {
                    HSLog.i("AD sdk onResume not show...");
                }
                if (SPUtils.getInstance().getBoolean("isKS")) {
                    HSLog.i("kuaishou sdk HSSDK TurboAgent.onPageResume start...");
                    // Uses the stored host activity, while onPagePause below uses the activity
                    // passed in.
                    TurboAgent.onPageResume(HSSDK.activity);
                    HSLog.i("kuaishou sdk HSSDK TurboAgent.onPageResume end...");
                }
            }

            @Override
            public void onPause(Activity activity) {
                if (SPUtils.getInstance().getBoolean("isJRTT")) {
                    HSLog.i("toutiao sdk  AppLog.onPause start...");
                    AppLog.onPause(context);
                    HSLog.i("toutiao sdk AppLog.onPause end...");
                }
                if (SPUtils.getInstance().getBoolean("isKS")) {
                    HSLog.i("kuaishou sdk HSSDK TurboAgent.onPagePause start...");
                    TurboAgent.onPagePause(activity);
                    HSLog.i("kuaishou sdk HSSDK TurboAgent.onPagePause end...");
                }
            }

            @Override
            public void onStart(Activity activity) {
                // When the GDT flag is set, the START_APP action is logged on start as well as on
                // resume.
                if (SPUtils.getInstance().getBoolean("isGDT")) {
                    HSLog.i("gdt sdk onPause GDTAction.logAction start...");
                    GDTAction.logAction("START_APP");
                    HSLog.i("gdt sdk onPause GDTAction.logAction end...");
                }
            }
        };
    }

    /**
     * Sends the activation report again once 24 hours have passed since the last send recorded
     * under time_onresume. A missing timestamp defaults to now, which gives a difference of 0.
     * Example: last send at 10:00 one day and a resume at 11:00 the next gives 90,000,000 ms,
     * above 86,400,000, so the report is sent and the timestamp renewed. Within the window, the
     * stored IS_ACTIV flag (default false) decides.
     */
    public static void activation() {
        boolean isActivated = SPUtils.getInstance().getBoolean("IS_ACTIV", false);
        long current_time = Calendar.getInstance().getTimeInMillis();
        long timeDifference = current_time - SPUtils.getInstance().getLong("time_onresume", current_time);
        LogA.d("onResume 当前相差时间：" + timeDifference);
        if (timeDifference > 24 * 60 * 60 * 1000) {
            isActivated = false;
            LogA.d("onResume 当前激活已超过24小时重新上报");
        } else {
            LogA.d("onResume 当前激活未超过24小时不上报");
        }
        if (!isActivated) {
            long current_time2 = Calendar.getInstance().getTimeInMillis();
            LogA.d("onResume 当前激活未处理进行上报" + current_time2);
            // The new timestamp is written before the report is posted, so the 24-hour window
            // starts from this send attempt.
            SPUtils.getInstance().put("time_onresume", current_time2);
            PhoneDataUtil.reportData("https://www.sdkhost.example/mobile/activation/index");
        } else {
            LogA.d("onResume 当前激活已上报不进行处理");
        }
    }

    /**
     * Chooses at most one of AppLog, GDTAction and GismSDK, by priority. An id of "1", the
     * getMetaData fallback for a missing key, counts as not configured. AppLog wins when its id is
     * set, GDTAction is tried only without it, and GismSDK only without both. TurboAgent is
     * decided on its own and may run alongside any of them. Each choice is stored as a boolean in
     * SPUtils.
     */
    public static void ifTouTiaoAct() {
        HSLog.i("AD SDK Check start");
        if (!Constant.JRTTAPPID.equals("1")) {
            SPUtils.getInstance().put("isJRTT", true);
            HSLog.i("toutiao sdk init start...");
            InitConfig config = new InitConfig(Constant.JRTTAPPID, HSSDK.getMid());
            config.setUriConfig(0);
            config.setAbEnable(true);
            // 启用 AutoStart 功能
            config.setAutoStart(true);
            config.setEnablePlay(true);
            AppLog.init(context, config);
            HSLog.i("toutiao sdk AppLog.setUserUniqueID start...");
            // The device Android ID is passed to AppLog as the user unique id.
            AppLog.setUserUniqueID(DeviceUtils.getAndroidID());
            HSLog.i("toutiao sdk AppLog.setUserUniqueID end...");
            HSLog.i("toutiao sdk init end... InitConfig:" + "," + "APPPID:" + Constant.JRTTAPPID + "," + "mid：" + HSSDK.getMid());
        } else {
            SPUtils.getInstance().put("isJRTT", false);
            HSLog.i("toutiao sdk is no...");
            // The GDT branch uses the resolved mid as its channel argument.
            if (!Constant.GDTID.equals("1")) {
                HSLog.i("gdt sdk init start...");
                SPUtils.getInstance().put("isGDT", true);
                GDTAction.init(context, Constant.GDTID, Constant.GDTKEY, mid);
                HSLog.i("gdt sdk init end... GDTAction.init GDTID:" + Constant.GDTID + ",mid：" + mid);
            } else {
                SPUtils.getInstance().put("isGDT", false);
                HSLog.i("gdt sdk is no... ");
                SPUtils.getInstance().put("isAQY", false);
                HSLog.i("aiqiyi sdk is no...");
                // GismSDK needs the Application, so this cast also relies on init receiving the
                // Application context.
                if (!Constant.GISMAPPID.equals("1")) {
                    HSLog.i("alihuichuangyouku sdk init start...");
                    SPUtils.getInstance().put("isGism", true);
                    GismSDK.debug();
                    // 初始化GisM SDK
                    GismSDK.init(GismConfig.newBuilder((Application) context)
                            .appID(Constant.GISMAPPID)
                            .appName(Constant.GISMAPPNAME)
                            .appChannel(mid)
                            .build());
                    HSLog.i("alihuichuangyouku sdk init end... GismSDK.init:" + "appID:" + Constant.GISMAPPID + "appName:" + Constant.GISMAPPNAME + "mid:" + mid);
                } else {
                    SPUtils.getInstance().put("isGism", false);
                    HSLog.w("Not open AD SDK..." + " ChannelID:" + mid);
                }
            }
        }
        // Checked outside the chain above, so TurboAgent can be enabled together with any other
        // SDK.
        if (!Constant.KSAPPID.equals("1")) {
            SPUtils.getInstance().put("isKS", true);
            HSLog.i("kuaishou sdk HSSDK init start...");
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                    .setAppId(Constant.KSAPPID) //设置appid
                    .setAppName(Constant.KSAPPNAME) //设置app名称
                    .setAppChannel(mid) //设置app渠道
                    .setEnableDebug(LogA.isDebuggable())  //设置debug开关
                    .build());
            HSLog.i("kuaishou sdk HSSDK init end... InitConfig:" + "," + "KSAPPID:" + Constant.KSAPPID + "," + "KSAPPNAME:" + Constant.KSAPPNAME + "," + "mid：" + HSSDK.getMid());
        } else {
            SPUtils.getInstance().put("isKS", false);
        }
    }

    public static String getExtAdd() {
        return extAdd;
    }

    public static String getMyPackageName() {
        return packageName;
    }

    public static String getVer() {
        return version;
    }

    /**
     * Loads meta-data into the static fields and Constant, starts Bugly when bugly_appid is set,
     * resolves mid and starts the OAID lookups. HSSDK.context must already be set, because
     * MdidSdkHelper.InitSdk receives getActivity().
     */
    private static void initMid(Context context) {
        // The OAID that AppLog delivers is stored separately under oaid_toutiao; the oaid key is
        // filled by the two lookups further down.
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(IOaidObserver.Oaid oaid) {
                String oaidstr = oaid.id;
                SPUtils.getInstance().put("oaid_toutiao", oaidstr);
                LogA.d("----------AppLog.setOaidObserver:" + oaidstr);
            }
        });
        SharedPreferences sharedPreferences = context.getSharedPreferences("mid", Context.MODE_PRIVATE);
        HSSDK.game_id = HSSDK.getMetaData(context, "game_id");
        HSSDK.extAdd = getMetaData(context, "ext_add");
        HSSDK.packageName = context.getPackageName();
        HSSDK.version = HSSDK.getMetaData(context, "version");
        HSSDK.mid = HSSDK.getMetaData(context, "mid");
        HSSDK.bugly_appid = HSSDK.getMetaData(context, "bugly_appid");
        HSSDK.isrydts = HSSDK.getMetaData(context, "isrydts");
        // "1" is the fallback from getMetaData, so an absent bugly_appid leaves crash reporting
        // off.
        if (!HSSDK.bugly_appid.equals("1")) {
            HSLog.d("init bugly appid:" + HSSDK.bugly_appid);
            CrashReport.initCrashReport(context, HSSDK.bugly_appid, false);
        } else {
            HSLog.d("not bugly");
        }
        Constant.TTMID = HumeSDK.getChannel(context);
        Constant.TTMID_VERSION = HumeSDK.getVersion();
        HSLog.i("intit mid:" + mid + "tt_channel_id:" + Constant.TTMID + "ttchannel_version:" + Constant.TTMID_VERSION);
        // A mid meta-data value of "0" is replaced by the mid saved in the mid preferences by an
        // earlier run, or by an empty string if none was saved. Any other value is saved there for
        // later runs. Example: a build with mid 1234 stores it; a later build with mid 0 reads
        // 1234 back.
        if (mid.equals("0")) {
            HSLog.i("mid is 0,is updata apk start...");
            HSSDK.mid = sharedPreferences.getString("mid", "");
            HSLog.i("mid is 0,is updata apk end... mid:" + mid);
        } else {
            HSLog.i("mid not is 0,is apk start...");
            sharedPreferences.edit().putString("mid", HSSDK.mid).apply();
            HSLog.i("mid not is 0,is apk end... mid:" + mid);
        }
        // Both OAID sources write the oaid key by the same rule. A stored value that contains
        // zeroOaid is overwritten, and then an empty stored value is filled. Any other stored
        // value is kept, so the first usable result stays across launches.
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {

            @Override
            public void OnIdsAvalid(String oaid) {
                LogA.e("OnIdsAvalid-------------test -- oaid == " + oaid);
                String zeroOaid = "00000000-0000-0000-0000-000000000000";
                String storedOaid = SPUtils.getInstance().getString("oaid");
                if (storedOaid.contains(zeroOaid)) {
                    SPUtils.getInstance().put("oaid", oaid);
                } else {
                    LogA.d("当前oaid不为00000000");
                }
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("oaid"))) {
                    SPUtils.getInstance().put("oaid", oaid);
                } else {
                    LogA.d("当前oaid不为空");
                }
            }
        });
        miitHelper.getDeviceIds(context);
        MdidSdkHelper.InitSdk(HSSDK.getActivity(), true, new IIdentifierListener() {

            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                // The supplier or its OAID may be null; an empty string is then logged and written
                // in its place.
                LogA.e("OnSupport-------------test -- oaid == :" + (supplier != null && supplier.getOAID() != null ? supplier.getOAID() : ""));
                String zeroOaid = "00000000-0000-0000-0000-000000000000";
                String storedOaid = SPUtils.getInstance().getString("oaid");
                if (storedOaid.contains(zeroOaid)) {
                    SPUtils.getInstance().put("oaid", (supplier != null && supplier.getOAID() != null ? supplier.getOAID() : ""));
                } else {
                    LogA.d("当前oaid不为00000000");
                }
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("oaid"))) {
                    SPUtils.getInstance().put("oaid", (supplier != null && supplier.getOAID() != null ? supplier.getOAID() : ""));
                } else {
                    LogA.d("当前oaid不为空");
                }
            }
        });
        // ifTouTiaoAct and the pay and report code read these values, so they must be loaded
        // before ifTouTiaoAct runs. An absent key yields "1".
        Constant.APP_ID = HSSDK.getMetaData(context, "wxappid");
        Constant.APP_SECRET = HSSDK.getMetaData(context, "wxsecret");
        Constant.QQ_APP_ID = HSSDK.getMetaData(context, "qqappid");
        Constant.GDTID = HSSDK.getMetaData(context, "gdtid");
        Constant.GDTKEY = HSSDK.getMetaData(context, "gdtkey");
        Constant.PID = HSSDK.getMetaData(context, "person_id");
        Constant.MTID = HSSDK.getMetaData(context, "member_type");
        Constant.MTTID = HSSDK.getMetaData(context, "member_top_type");
        Constant.ICON_VERSION = HSSDK.getMetaData(context, "icon_version");
        Constant.GU_CHANNEL_ID = HSSDK.getMetaData(context, "gu_channel_id");
        Constant.GU_CHANNEL_TYPE = HSSDK.getMetaData(context, "gu_channel_type");

        Constant.GISMAPPID = HSSDK.getMetaData(context, "gismappid");
        Constant.UMENG = HSSDK.getMetaData(context, "umeng_key");
        Constant.GISMAPPNAME = HSSDK.getMetaData(context, "gismappname");
        Constant.AQYAPPID = HSSDK.getMetaData(context, "aqyappid");
        Constant.JRTTAPPID = HSSDK.getMetaData(context, "jjtt_appid");
        Constant.JRTTAPPIDREG = HSSDK.getMetaData(context, "jjtt_appid_reg");

        Constant.KSAPPID = HSSDK.getMetaData(context, "ks_appid");
        Constant.KSAPPNAME = HSSDK.getMetaData(context, "ks_appname");
    }

    public static String getGame_id() {
        return game_id;
    }

    public static String getMid() {
        return mid;
    }

    /**
     * Reads an application meta-data entry as a string, so numeric meta-data comes back as decimal
     * text. Returns "1" when the key is absent or the lookup throws. That includes an application
     * with no meta-data bundle: the null bundle throws and the exception is caught. Callers treat
     * "1" as not configured.
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData.get(key) != null) {
                return appInfo.metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1";
    }

    /**
     * Shows the consultant window only when the server allows it (allow_show_window 1) and returns
     * a consultant with a non-empty name. Uses the FragmentManager of the host activity, so getA
     * must be set when the response arrives.
     */
    public static void getCustomerFloat() {
        HttpUtil.url("https://www.sdkhost.example/mobile/Consultant/check")
                .add("appId", HSSDK.appid)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        KFGW kfgw = new Gson().fromJson(result, KFGW.class);
                        if (kfgw.getAllow_show_window() == 1 &&
                                kfgw.getConsultant() != null
                                && !kfgw.getConsultant().getName().equals("")) {
                            KeFuGWPage.getInstance();
                            KeFuGWPage.log(HSSDK.getA().getFragmentManager(), kfgw.getConsultant().getName(), kfgw.getLb(),
                                    kfgw.getIcon(), kfgw.getConsultant().getImage(), kfgw.getShow_window_time(),
                                    kfgw.getConsultant().getWx());
                        }
                    }


                });
    }

    /**
     * Shows the activity float only when is_promotion is 1 and both its icon and image are
     * non-empty.
     */
    public static void getActivityFloat() {
        HttpUtil.url("https://www.sdkhost.example/mobile/appGame/getNewRegActIconTips")
                .add("appId", HSSDK.appid)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        AF af = new Gson().fromJson(result, AF.class);
                        if (af.getIs_promotion() == 1 &&
                                af.getData() != null
                                && !af.getData().getIcon().equals("")
                                && !af.getData().getImage().equals("")) {
                            ActivityFloat.log(HSSDK.getA().getFragmentManager(), af.getData().getIcon(), af.getData().getImage());
                        }
                    }


                });
    }


    /**
     * Shows the time-limited dialog with whatever the server returns, without checking the fields;
     * failures are ignored.
     */
    public static void getTimeFloat() {
        HttpUtil.url("https://www.sdkhost.example/mobile/AppGame/getNowActivityInfo")
                .add("appId", HSSDK.appid)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        TimeFloat tf = new Gson().fromJson(result, TimeFloat.class);
                        TimeDialogFra.log(HSSDK.activity.getFragmentManager(), tf.getIconImg(), tf.getUrl(), tf.getShutDownTime());
                    }

                    @Override
                    public void onFailed(String errorCode, String msg, String body) {

                    }
                });
    }

    /**
     * The single instance is made non-cancelable, so back and outside touches do not close it; the
     * url is passed through the show method of the dialog.
     */
    public static void showActDialog(String url) {
        if (myDialogWebView == null) {
            myDialogWebView = new MyDialogWebView();
        }
        if (activity != null && !myDialogWebView.isVisible()) {
            myDialogWebView.setCancelable(false);
            myDialogWebView.showAllowingStateLoss(activity.getFragmentManager(), "", url);

        }
    }

    /**
     * Same reuse rule as showActDialog, but it passes a whole ActivityData entry; reportUserInfo
     * uses it for level-forced activities.
     */
    public static void showActDialogMore(TimeFloatMore.ActivityData data) {
        if (myDialogWebViewMore == null) {
            myDialogWebViewMore = new MyDialogWebViewMore();
        }
        if (activity != null && !myDialogWebViewMore.isVisible()) {
            myDialogWebViewMore.setCancelable(false);
            myDialogWebViewMore.showAllowingStateLoss(activity.getFragmentManager(), "", data);
        }
    }

    /**
     * Fetches the activity list for the current server and opens one TimeDialogFraRepNew for each
     * new entry. Each one is recorded in dialogMap, so later calls from onResume and
     * reportUserInfo skip it. Entries with an enforced open level or time also go into
     * dialogMapForce, and type-2 entries with isAlert 0 go into dialogMapForceLX, for
     * reportUserInfo to act on.
     */
    public static void getMoreActivityNew() {
        String serverId = UserServerInfo.getCurrentServerInfo().getServerId();
        HttpUtil.url("https://www.sdkhost.example/mobile/?ct=IosGame&ac=activityList")
                .add("appId", HSSDK.appid)
                .add("gid", game_id)
                .add("server_id", serverId)
                .add("identity", getMyPackageName())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Log.e("time---", result);
                        TimeFloatMore tf = new Gson().fromJson(result, TimeFloatMore.class);
                        // An empty activity list shows nothing.
                        if (tf.getActivityData().size() > 0) {
                            for (int i = 0; i < tf.getActivityData().size(); i++) {
                                final TimeFloatMore.ActivityData activityData = tf.getActivityData().get(i);
                                // An entry is shown only with a non-zero countdown, a non-empty
                                // icon and url, and an id that is not yet in dialogMap.
                                if (activityData.getCountdown() != 0 && !activityData.getIcon().equals("") && !activityData.getUrl().equals("")
                                        && !dialogMap.containsKey(activityData.getActivity_id())) {
                                    TimeDialogFraRepNew tdfrn = new TimeDialogFraRepNew();
                                    final Bundle args = new Bundle();
                                    args.putString("img", activityData.getIcon());
                                    args.putString("url", activityData.getUrl());
                                    args.putInt("type", 4);
                                    args.putString("activity_id", activityData.getActivity_id());
                                    args.putInt("time", activityData.getCountdown());

                                    args.putString("width", activityData.getWidth());
                                    args.putString("height", activityData.getHeight());
                                    args.putInt("is_show_countdown", activityData.getIs_show_countdown());
                                    // 顶部和左侧位置只取整数部分
                                    String[] splitArrTop = activityData.getPosition_top().split("\\.");
                                    // Example: "120.75" splits into "120" and "75", so top is 120.
                                    // A value without a dot passes through unchanged, and an empty
                                    // string makes parseInt throw.
                                    int top = Integer.parseInt(splitArrTop[0]);
                                    String[] splitArrTLeft = activityData.getPosition_left().split("\\.");
                                    int left = Integer.parseInt(splitArrTLeft[0]);
                                    args.putInt("top", top);
                                    args.putInt("left", left);
                                    // Recorded before the force checks. An activity that matches
                                    // both the level rule and the time rule is stored once,
                                    // because the second put replaces the first under the same id.
                                    dialogMap.put(activityData.getActivity_id(), activityData);
                                    tdfrn.setArguments(args);
                                    // The url also serves as the fragment tag.
                                    tdfrn.show(HSSDK.getA().getFragmentManager(), activityData.getUrl());
                                    if (activityData.getEnforce_open_level() > 0) {
                                        dialogMapForce.put(activityData.getActivity_id(), activityData);
                                    }
                                    if (activityData.getEnforce_open_time() > 0) {
                                        dialogMapForce.put(activityData.getActivity_id(), activityData);
                                    }
                                    // Only type-2 activities with isAlert 0 are queued for the
                                    // delayed picture pop-up in reportUserInfo.
                                    if (activityData.getActivity_type() == 2 && activityData.getIsAlert() == 0) {
                                        dialogMapForceLX.put(activityData.getActivity_id(), activityData);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String msg, String body) {
                    }
                });
    }

    /**
     * Clears the stored user data, deletes push alias 0, calls HandleUtil.unInit and clears the
     * HSSDK preferences with commit, which writes synchronously and reports success.
     */
    public static void logout() {
        CommonUtils.clearData();
        SharedPreferences sp = HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        JPushInterface.deleteAlias(HSSDK.getActivity(), 0);
        HandleUtil.unInit();
        boolean isCleared = editor.clear().commit();

        // Only when the clear succeeded and a callback is registered are the floating bar and
        // consultant window hidden and the game told about the logout.
        if (isCleared && hssdkCallBack != null) {
            TestDialogFra.getInstance().hideBottomLayout();
            KeFuGWPage.noShow();
            hssdkCallBack.onLogOutBtnClick();

        }


    }

    /**
     * Asks the server whether this device still needs the GismSDK launch event. is_activation 1
     * fires GismSDK.onLaunchApp and sets isACT true; 0, 2 and 4 set isACT false; any other code
     * changes nothing. login and sdkLogin call it only when isGism is set.
     */
    private static void isUploadAct() {
        HttpUtil.url("https://www.sdkhost.example/mobile/Tracks/youkuAppActivationOff")
                .add("mid", mid)
                .add("android_id", DeviceUtils.getAndroidID())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        LogUtils.e("youku", result);
                        try {
                            String code = new JSONObject(result).get("is_activation").toString();
                            switch (code) {
                                case "0":
                                    SPUtils.getInstance().put("isACT", false);
                                    Log.d("Splash", "不用激活");
                                    break;
                                case "1":
                                    GismSDK.onLaunchApp();
                                    SPUtils.getInstance().put("isACT", true);
                                    break;
                                case "2":
                                    SPUtils.getInstance().put("isACT", false);
                                    Log.d("Splash", "已激活");
                                    break;
                                case "4":
                                    SPUtils.getInstance().put("isACT", false);
                                    Log.d("Splash", "信息错误");
                                    break;
                                default:
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Caches the raw response under loginBut; the parsed LoginIcon is used here only for logging.
     */
    public static void getLoginIcon() {
        HttpUtil.url("https://www.sdkhost.example/mobile/activation/getLoginBtn")
                .add("mid", mid)
                .add("gid", HSSDK.getGame_id())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Gson gson = new Gson();
                        LoginIcon loginIcon = gson.fromJson(result, new TypeToken<LoginIcon>() {
                        }.getType());
                        SPUtils.getInstance().put("loginBut", result);
                        LogUtils.e(loginIcon.getBtns());
                    }
                });
    }


    /**
     * Stores the activity and callback, then either resumes a stored session or opens the login
     * dialog. Resuming covers the real-name checks, the crash-file check, the login info request,
     * the push alias and the GDT user id. Both branches return the login dialog singleton as the
     * OnTencentResult.
     */
    public static OnTencentResult login(Activity activity, HSLoginCallBack hsLoginCallBack) {
        HSSDK.activity = activity;
        HSSDK.hsLoginCallBack = hsLoginCallBack;
        if (SPUtils.getInstance().getBoolean("isGism", false)) {
            isUploadAct();
        }
        HSUserInfo.isLogin();
        if (HSUserInfo.isLogin()) {
            RealNameUtil.getIdCardConfigByApp(false);
            RealNameUtil.getMinorAlert();
            CrashReportHelper.cheackHavaCrashFile(HSSDK.getA());
            HSLoginInfo loginInfo = HSLoginInfo.getCurrentLoginInfo();
            LogUtils.d("loginInfo = " + loginInfo);
            // getLoginInfo delivers the result to hsLoginCallBack asynchronously, which is why the
            // callback is stored at the top of this method.
            HSSDK.getLoginInfo(loginInfo);
            JPushInterface.setAlias(HSSDK.context, 0, "" + loginInfo.getUid());
            if (SPUtils.getInstance().getBoolean("isGDT")) {
                GDTAction.setUserUniqueId("" + loginInfo.getUid());
            }
        } else {
            // LoginDiagFragmentWin.isShowLogin blocks a second dialog while one is pending; taps
            // while it is set are only logged.
            if (!LoginDiagFragmentWin.isShowLogin) {
                LoginDiagFragmentWin.isShowLogin = true;
                LoginDiagFragmentWin.getInstance().show(HSSDK.getA().getFragmentManager(), "LoginDiagFragmentWin");
            } else {
                LogA.e("LoginDiagFragmentWin登录点击过快");
            }
        }
        // Keeps the system bars hidden. Whenever the fullscreen flag drops, for example after the
        // user swipes the bars in, hideBottomMenu applies immersive mode again.
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    HSSDK.hideBottomMenu(activity);
                }
            }
        });
        return LoginDiagFragmentWin.getInstance();
    }

    /**
     * Follows the same stored-session path as login, without the minor alert and the crash-file
     * check. When no session exists, nothing is shown and the login callback is not called here.
     */
    public static OnTencentResult sdkLogin(Activity activity, HSLoginCallBack hsLoginCallBack) {
        HSSDK.activity = activity;
        HSSDK.hsLoginCallBack = hsLoginCallBack;
        if (SPUtils.getInstance().getBoolean("isGism", false)) {
            isUploadAct();
        }
        HSUserInfo.isLogin();
        if (HSUserInfo.isLogin()) {
            RealNameUtil.getIdCardConfigByApp(false);
            HSLoginInfo loginInfo = HSLoginInfo.getCurrentLoginInfo();
            LogUtils.d("loginInfo = " + loginInfo);
            HSSDK.getLoginInfo(loginInfo);
            JPushInterface.setAlias(HSSDK.context, 0, "" + loginInfo.getUid());
            if (SPUtils.getInstance().getBoolean("isGDT")) {
                GDTAction.setUserUniqueId("" + loginInfo.getUid());
            }
        }
        HSSDK.activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    HSSDK.hideBottomMenu(HSSDK.activity);
                }
            }
        });
        return LoginDiagFragmentWin.getInstance();
    }

    /**
     * Shows a toast and stops when no user is logged in. Otherwise it drops taps within 800 ms of
     * the last accepted pay or paytwo call and runs the real-name check for the amount. Only when
     * that check calls back are the payment methods fetched and the payment fragment opened.
     * Example: accepted tap at 10,000 ms, next tap at 10,500 ms gives 500 < 800, so it is dropped;
     * a tap at 10,900 ms gives 900 and is accepted.
     */
    public static void pay(Context context, int uid, String serverId, final String amount, final String sign, final String extinfo, String order_name) {
        if (HSUserInfo.isLogin())
            ;
        else {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请先登录");
            return;
        }
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        // Updated only after the login check, so a rejected guest tap does not start the 800 ms
        // window.
        lastClickTime = System.currentTimeMillis();
        final String finalOrder_name = order_name;
        final int finalUid = uid;
        final String finalServerId = serverId;
        // Uses the stored host activity rather than the context argument, so getA must be non-null
        // here.
        RealNameUtil.payRealCheck(activity.getFragmentManager(), amount + "", new VoidCallBack() {
            @Override
            public void excute() {
                HttpUtil.url("https://www.sdkhost.example/mobile/appGame/getPaymentList")
                        .add("money", amount + "")
                        .add("appId", HSSDK.getAppid())
                        .post(new HttpCallBack() {
                            @Override
                            public void onSuccess(String result, String msg) {
                                Payment payment = new Gson().fromJson(result, Payment.class);
                                HSSDK.showPayFragment(context, payment, amount, finalServerId, String.valueOf(finalUid), sign, extinfo, finalOrder_name);
                            }
                        });

            }
        });

    }

    /**
     * Fetches the customer-service server list into servers; no failure handler is set.
     */
    public static void getServerList() {
        HttpUtil.url("https://www.sdkhost.example/?ct=azgame&ac=getCustomerService")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Gson gson = new Gson();
                        servers = gson.fromJson(data, new TypeToken<List<Server>>() {
                        }.getType());
                    }
                });
    }

    /**
     * Saves the role locally, posts it, and on success branches on upType. "0" refreshes rewards
     * and activities, sets isIntoGame, replays pending purchase reports for the configured ad
     * SDKs, loads the icon when icon_version is set and fetches the red-packet state. "1" opens
     * level-forced dialogs, schedules delayed picture pop-ups and reports the level and role
     * creation. Other upType values do nothing on success, and failures are ignored.
     */
    public static void reportUserInfo(String serverId, final String userId, final String roleId, final String roleName, final String roleLevel, final String moneyNum, final String updateTime, final String cpId, final String upType, final String sign) {

        UserServerInfo userServerInfo = new UserServerInfo();
        userServerInfo.setRoleId(roleId);
        userServerInfo.setRoleLevel(roleLevel);
        userServerInfo.setRoleName(roleName);
        userServerInfo.setServerId(serverId);
        userServerInfo.setUserid(userId);
        userServerInfo.save();

        HttpUtil.url("https://www.sdkhost.example/mobile/role/reportUserRoleInfo")
                .add("userId", userId)
                .add("appid", HSSDK.getAppid())
                .add("appId", HSSDK.getAppid())
                .add("moneyNum", moneyNum)
                .add("roleId", roleId)
                .add("roleLevel", roleLevel)
                .add("roleName", roleName)
                .add("serverId", serverId)
                .add("sign", sign)
                .add("updateTime", updateTime)
                .add("format", "0")
                .add("cpId", cpId)
                .add("upType", upType)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        if ("0".equals(upType)) {
                            MyUtil.getNewRegActPrizeList();

                            getMoreActivityNew();
                            isIntoGame = true;

                            // dealTTReport and dealNewReport sleep 1 s for each stored order, on
                            // the thread that runs this callback.
                            if (SPUtils.getInstance().getBoolean("isJRTT", false)) {
                                LogA.d("上报角色信息登录时候，今日头条上报相关");
                                dealTTReport();
                            }
                            if (SPUtils.getInstance().getBoolean("isKS", false)) {
                                HSLog.i("kuaishou sdk HSSDK TurboAgent.onAppActive start...");
                                // SDK激活上报代码
                                TurboAgent.onAppActive();
                                HSLog.i("kuaishou sdk HSSDK TurboAgent.onAppActive end...");
                                dealNewReport();
                                LogA.d("上报角色信息登录时候，通用数据上报相关");
                            }
                            // "1" is the fallback from getMetaData, so the icon is loaded only
                            // when icon_version is configured.
                            if (!Constant.ICON_VERSION.equals("1")) {
                                GameDialogFragment.getIcon(2);
                            }
                        }
                        if (upType.equals("1")) {
                            Map<String, String> tt_oid_map = new HashMap<>();
                            tt_oid_map.put("reg_type", "wx");
                            // Only the first forced activity whose enforce level the role has
                            // reached is opened, and isForce then stops any later call from
                            // opening another. Example: enforce level 30 and roleLevel "32" gives
                            // 32 >= 30. Its open time is saved per uid and activity, the open-type
                            // flag is set and the dialog is shown. roleLevel must be an integer
                            // string, or parseInt throws.
                            if (dialogMapForce.size() > 0 && !isForce) { //是否有强制弹出的信息
                                for (String activity_id : dialogMapForce.keySet()) {
                                    // Entries stored only for their enforce time have level 0 and
                                    // are skipped by this check.
                                    if (dialogMapForce.get(activity_id).getEnforce_open_level() > 0 && Integer.parseInt(roleLevel) >= dialogMapForce.get(activity_id).getEnforce_open_level()) {
                                        long open_startTime = System.currentTimeMillis();
                                        Log.e("open_startTime", "打开时间：" + open_startTime);
                                        SPUtils.getInstance().put(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + activity_id + "_openTimeMore", open_startTime);
                                        SPUtils.getInstance().put(activity_id + "_openTypeMore", true);
                                        HSSDK.showActDialogMore(dialogMapForce.get(activity_id));
                                        isForce = true;
                                        break;
                                    }
                                }
                            }
                            // Every entry with a positive alert_time starts its own thread. The
                            // thread waits that many seconds, shows the picture dialog with the
                            // entry's url and posts setAlertStatus. isForceLX is set on the first
                            // match and blocks only later calls, not the rest of this loop.
                            // Example: alert_time 5 waits 5,000 ms.
                            if (dialogMapForceLX.size() > 0 && !isForceLX) { //是否有强制弹出的信息
                                for (String key : dialogMapForceLX.keySet()) {
                                    if (dialogMapForceLX.get(key).getAlert_time() > 0) {
                                        isForceLX = true;
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(dialogMapForceLX.get(key).getAlert_time() * 1000);
                                                    PictureDiaFra.log(HSSDK.getA().getFragmentManager(), dialogMapForceLX.get(key).getUrl(), 0);
                                                    HttpUtil.url("https://www.sdkhost.example/mobile/r/setAlertStatus")
                                                            .post(new HttpCallBack() {
                                                                @Override
                                                                public void onSuccess(String result, String msg) {
                                                                    LogUtils.e(result);
                                                                }
                                                            });
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }).start();
                                    }
                                }
                            }
                        }

                        // Red-packet state: activityStatus "0" turns the red mark on the floating
                        // window off, and any other value turns it on. The icon url is cached
                        // under rediconurl and pushed to the floating bar.
                        if (upType.equals("0")) {
                            logic_suspended_win.requestRedPacketListInfo(new HttpCallBack() {
                                @Override
                                public void onSuccess(String data, String msg) {
                                    Gson gson = new Gson();
                                    RedPacketEntry entry = gson.fromJson(data, new TypeToken<RedPacketEntry>() {
                                    }.getType());
                                    if (entry.getActivityStatus().equals("0")) {
                                        SuspendedWin.isRed = false;
                                    } else {
                                        SuspendedWin.isRed = true;
                                    }
                                    SPUtils.getInstance().put("rediconurl", entry.getIconUrl());
                                    TestDialogFra.getInstance().changeData(entry.getIconUrl());
                                }

                                @Override
                                public void onFailed(String errorCode, String msg, String body) {
                                    super.onFailed(errorCode, msg, body);
                                    // A 404 or 401 failure is read the same way, from the error
                                    // body, which this code parses for iconUrl and activityStatus.
                                    if ("404".equals(errorCode) || "401".equals(errorCode)) {
                                        try {
                                            JSONObject json = new JSONObject(body);
                                            String iconUrl = json.getString("iconUrl");
                                            String activityStatus = json.getString("activityStatus");
                                            if (activityStatus.equals("0")) {
                                                SuspendedWin.isRed = false;
                                            } else {
                                                SuspendedWin.isRed = true;
                                            }
                                            SPUtils.getInstance().put("rediconurl", iconUrl);
                                            TestDialogFra.getInstance().changeData(iconUrl);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                        // Level reports go to TurboAgent only when isKS is set, while
                        // reportCreateRole runs in either case.
                        if (upType.equals("1")) {
                            if (SPUtils.getInstance().getBoolean("isKS", false)) {
                                TurboAgent.onGameUpgradeRole(Integer.parseInt(roleLevel));
                            }
                            HSSDK.reportCreateRole(roleLevel, roleName);
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String msg, String body) {
                    }
                });
    }

    /**
     * Treats a level of exactly "1" as role creation and sends the role name to TurboAgent; "01"
     * or "1.0" do not match.
     */
    private static void reportCreateRole(String roLevel, String roName) {
        if (roLevel.equals("1")) {
            TurboAgent.onGameCreateRole(roName);
        }
    }

    /**
     * Replays purchases saved under Constant.PAY_TEMP. The JSON map keyed by order number is
     * loaded into payNewMap, and each entry is checked through orderPayNew. Each check follows a 1
     * s sleep on the calling thread, so n stored orders block for about n seconds. Afterwards
     * payNewMap is written back to the same key; with nothing stored, the map from init is written
     * instead.
     */
    private static void dealNewReport() {
        LogA.d("当前的uid：" + HSUserInfo.getCurrentUser().getUid());
        String jsonPayMapStr = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
        LogA.d("登录时处理通用订单保存的未上报信息 PAY_TEMP:" + Constant.PAY_TEMP + "信息：" + jsonPayMapStr);
        LogUtils.e(jsonPayMapStr);
        if (!jsonPayMapStr.equals("")) {
            LogA.d("保存的信息不为空" + jsonPayMapStr);
            Gson gson = new Gson();
            payNewMap = gson.fromJson(jsonPayMapStr, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            // orderPayNew only starts the request, so the loop continues before any response
            // arrives.
            for (Map.Entry<String, TTEntry> entry : payNewMap.entrySet()) {
                try {
                    Thread.sleep(1000);
                    LogA.d("登录时处理通用订单未上报信息延迟 1秒上报：" + entry.getKey());
                    Log.e("PayOrder Rep", "上报：" + entry.getKey());
                    orderPayNew(entry.getValue());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogA.d("通用订单信息为空：" + payNewMap.toString());
        }
        Gson gson = new Gson();
        SPUtils.getInstance().put(Constant.PAY_TEMP, gson.toJson(payNewMap));
        LogA.d("处理完成后的订单信息：" + payNewMap.toString());
        LogUtils.e(payNewMap);
    }

    /**
     * Forwards the checkOrder response body as a pay record for the current user, tagged with the
     * pay type and order number of the entry; the response is only logged.
     */
    private static void callBackDataNew(String repdata, TTEntry ttEntry) {
        HttpUtil.url("https://www.sdkhost.example/mobile/toutiao/activate")
                .add("uid", HSUserInfo.getCurrentUser().getUid())
                .add("info", repdata)
                .add("type", "pay")
                .add("activity_type", 0)
                .add("pay_type", ttEntry.getPayType())
                .add("order_id", ttEntry.getOrderNum())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        LogUtils.d("checkOrder: success");
                    }
                });
    }

    /**
     * Re-reads the stored map instead of using payNewMap, removes the order and writes the map
     * back. An empty stored string makes Gson return null, so the method returns early; any other
     * parse error is caught and printed.
     */
    private static void removeNewMapOrder(String order) {
        try {
            String jsonPayMapStr = SPUtils.getInstance().getString(Constant.PAY_TEMP, "");
            Gson gson1 = new Gson();
            Map<String, TTEntry> payMap1 = gson1.fromJson(jsonPayMapStr, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            if (payMap1 == null) {
                return;
            }
            Log.e("removeMap", order);
            Log.e("removeMap1", payMap1.size() + "");
            // Removing an order that is not present leaves the map unchanged, but it is still
            // written back.
            if (payMap1.size() > 0 && payMap1.containsKey(order)) {
                payMap1.remove(order);
            }
            Log.e("removeList2", payMap1.size() + "");
            Gson gson = new Gson();
            Log.e("remove", order);
            SPUtils.getInstance().put(Constant.PAY_TEMP, gson.toJson(payMap1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the pay status of the order. "1" reports the payment and removes the
     * order from storage: phone data is reported, TurboAgent.onPay receives the money as a double
     * when isKS is set, and the result is forwarded. "0" removes the order without reporting. Any
     * other status, or a failed request, keeps it for the next replay. Example: money "6.00" gives
     * onPay(6.0).
     */
    private static void orderPayNew(final TTEntry ttEntry) {
        SPUtils.getInstance().getBoolean("isKS");
        HttpUtil.url("https://www.sdkhost.example/mobile/toutiao/checkOrder")
                .add("cid", HSSDK.getMid())
                .add("activity_type", 0)
                .add("oid", ttEntry.getOrderNum())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        OrderInfo orderInfo1 = new Gson().fromJson(result, OrderInfo.class);
                        if ("1".equals(orderInfo1.getPay_status())) {
                            PhoneDataUtil.mobileData();
                            Log.e("TeaLog", result);
                            if (SPUtils.getInstance().getBoolean("isKS")) {
                                HSLog.i("kuaishou sdk CHECK_ORDER status:1");
                                TurboAgent.onPay(Double.parseDouble(orderInfo1.getMoney()));
                                HSLog.i("kuaishou sdk pay end... CHECK_ORDER checkOrderPayNew" + ttEntry.getOrderNum());
                            }
                            callBackDataNew(result, ttEntry);
                            removeNewMapOrder(ttEntry.getOrderNum());
                        } else if ("0".equals(orderInfo1.getPay_status())) {
                            removeNewMapOrder(ttEntry.getOrderNum());
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String msg, String body) {
                        Log.e("TeaLog", errorCode + "---" + body + "--" + msg);
                    }
                });
    }

    /**
     * Same replay as dealNewReport for orders saved under Constant.TT_TEMP, using payMap and
     * touTiaoPayNew; reportUserInfo calls it only when isJRTT is set.
     */
    private static void dealTTReport() {
        LogA.d("当前的uid：" + HSUserInfo.getCurrentUser().getUid());
        String jsonPayMapStr = SPUtils.getInstance().getString(Constant.TT_TEMP, "");
        LogA.d("登录时处理头条保存的未上报信息 TT_TEMP:" + Constant.TT_TEMP + "信息：" + jsonPayMapStr);
        LogUtils.e(jsonPayMapStr);
        if (!jsonPayMapStr.equals("")) {
            LogA.d("保存的信息不为空" + jsonPayMapStr);
            Gson gson = new Gson();
            payMap = gson.fromJson(jsonPayMapStr, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            for (Map.Entry<String, TTEntry> entry : payMap.entrySet()) {
                try {
                    Thread.sleep(1000);
                    LogA.d("登录时处理头条未上报信息延迟 1秒上报：" + entry.getKey());
                    Log.e("TT Rep", "上报：" + entry.getKey());
                    touTiaoPayNew(entry.getValue());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogA.d("订单信息为空：" + payMap.toString());
        }
        Gson gson = new Gson();
        SPUtils.getInstance().put(Constant.TT_TEMP, gson.toJson(payMap));
        LogA.d("处理完成后的订单信息：" + payMap.toString());
        LogUtils.e(payMap);
    }

    /**
     * Like callBackDataNew, but tagged reload_upload_pay and sent without activity_type.
     */
    private static void callBackDataTT(String repdata, TTEntry ttEntry) {
        HttpUtil.url("https://www.sdkhost.example/mobile/toutiao/activate")
                .add("uid", HSUserInfo.getCurrentUser().getUid())
                .add("info", repdata)
                .add("type", "reload_upload_pay")
                .add("pay_type", ttEntry.getPayType())
                .add("order_id", ttEntry.getOrderNum())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        LogUtils.d("checkOrder: success");
                    }
                });
    }

    /**
     * Counterpart of removeNewMapOrder for the Constant.TT_TEMP map, with the same early return on
     * an empty or null stored map.
     */
    private static void removeMapOrder(String order) {
        try {
            String jsonPayMapStr = SPUtils.getInstance().getString(Constant.TT_TEMP, "");
            Gson gson1 = new Gson();
            Map<String, TTEntry> payMap1 = gson1.fromJson(jsonPayMapStr, new TypeToken<HashMap<String, TTEntry>>() {
            }.getType());
            if (payMap1 == null) {
                return;
            }
            Log.e("removeMap", order);
            Log.e("removeMap1", payMap1.size() + "");
            if (payMap1.size() > 0 && payMap1.containsKey(order)) {
                payMap1.remove(order);
            }
            Log.e("removeList2", payMap1.size() + "");
            Gson gson = new Gson();
            Log.e("remove", order);
            SPUtils.getInstance().put(Constant.TT_TEMP, gson.toJson(payMap1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a paid order (status "1"), reports a purchase to AppLog through GameReportHelper with
     * the amount as an integer, then forwards the result and removes the order. Status "0" removes
     * the order without reporting it.
     */
    private static void touTiaoPayNew(final TTEntry ttEntry) {
        HttpUtil.url("https://www.sdkhost.example/mobile/toutiao/checkOrder")
                .add("cid", HSSDK.getMid())
                .add("oid", ttEntry.getOrderNum())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        OrderInfo orderInfo1 = new Gson().fromJson(result, OrderInfo.class);
                        if ("1".equals(orderInfo1.getPay_status())) {
                            PhoneDataUtil.mobileData();
                            Log.e("TeaLog", result);
                            // The parse, report, forward and removal share one try. A money string
                            // that is not a whole number, such as "6.00", throws before the
                            // removal, so the order stays stored for the next replay.
                            try {
                                HSLog.i("toutiao sdk pay start... TT_CHECK_ORDER touTiaoPayNew");
                                GameReportHelper.onEventPurchase(
                                        "money",
                                        "yuanbao",
                                        ttEntry.getOrderNum(),
                                        1,
                                        ttEntry.getPayType(),
                                        "¥",
                                        true,
                                        Integer.parseInt(orderInfo1.getMoney()));
                                HSLog.i("toutiao sdk pay end... TT_CHECK_ORDER touTiaoPayNew" + ttEntry.getOrderNum());
                                callBackDataTT(result, ttEntry);
                                removeMapOrder(ttEntry.getOrderNum());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if ("0".equals(orderInfo1.getPay_status())) {
                            removeMapOrder(ttEntry.getOrderNum());
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String msg, String body) {
                        Log.e("TeaLog", errorCode + "---" + body + "--" + msg);
                    }
                });
    }

    /**
     * Identical to pay and shares lastClickTime with it, so a tap on either one within 800 ms of
     * an accepted tap on the other is dropped.
     */
    public static void paytwo(Context context, int uid, String serverId, final String amount, final String sign, final String extinfo, String order_name) {
        if (HSUserInfo.isLogin())
            ;
        else {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请先登录");
            return;
        }
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        final String finalOrder_name = order_name;
        final int finalUid = uid;
        final String finalServerId = serverId;
        RealNameUtil.payRealCheck(activity.getFragmentManager(), amount + "", new VoidCallBack() {
            @Override
            public void excute() {
                HttpUtil.url("https://www.sdkhost.example/mobile/appGame/getPaymentList")
                        .add("money", amount + "")
                        .add("appId", HSSDK.getAppid())
                        .post(new HttpCallBack() {
                            @Override
                            public void onSuccess(String result, String msg) {
                                Payment payment = new Gson().fromJson(result, Payment.class);
                                HSSDK.showPayFragment(context, payment, amount, finalServerId, String.valueOf(finalUid), sign, extinfo, finalOrder_name);
                            }
                        });

            }
        });

    }

    /**
     * Opens the payment fragment singleton with the fetched methods and order fields; the context
     * argument is not used.
     */
    private static void showPayFragment(Context context, Payment payment, final String amount, final String serverId, final String uid, final String sign, final String extinfo, final String order_name) {
        LogA.e("showPayDialogtest");
        // PayDiagFragmen.isShowPayDiagFragment blocks a second open while the first is pending.
        if (PayDiagFragmen.isShowPayDiagFragment) {
            LogA.e("当前支付点击过快");
        } else {
            LogA.e("当前正常支付");
            PayDiagFragmen.isShowPayDiagFragment = true;
            PayDiagFragmen.getInstance().setPayment(payment, amount, serverId, uid, sign, extinfo, order_name).show(getA().getFragmentManager(), "PayDiagFragmen");
        }
    }

    /**
     * Builds a payment dialog 360 dp wide. The top list shows payment methods with single
     * selection. The lower list shows vouchers followed by welfare stamps. The pay button turns
     * the selection into a wap or coin payment request. Selection state lives in the checked flags
     * of the Payment beans, which both adapters and the pay button read.
     */
    private static void showPayDialog(Context context, final Payment payment, final String amount, final String serverId, final String uid, final String sign, final String extinfo, final String order_name) {
        payDialog = new CustomWidthDialog(context, HSUtil.dp2px(context, 360));
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "doalog_pay"), null);

        final TextView tvPrice = view.findViewById(ResourceUtil.getId(context, "tv_price"));
        tvPrice.setText("¥:" + amount);
        final ListView listView = view.findViewById(ResourceUtil.getId(context, "list_view"));
        final ListView listViewMore = view.findViewById(ResourceUtil.getId(context, "list_view_more"));
        final LinearLayout ll_more = view.findViewById(ResourceUtil.getId(context, "ll_more"));
        ImageView iv_close = view.findViewById(ResourceUtil.getId(context, "iv_close"));
        final TextView tv_extinfo = view.findViewById(ResourceUtil.getId(context, "extinfo"));
        // The coupon section appears only when there is at least one voucher or welfare stamp.
        if (payment.getList().getVoucherList().size() + payment.getList().getWelfareStampsList().size() > 0) {
            ll_more.setVisibility(View.VISIBLE);
        } else {
            ll_more.setVisibility(View.GONE);
        }
        view.findViewById(ResourceUtil.getId(context, "iv_arrow")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles the coupon list between visible and gone.
                listViewMore.setVisibility(listViewMore.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payDialog != null) {
                    payDialog.cancel();
                }
            }
        });
        // More than five coupons fixes the coupon list at 150 dp; five or fewer keep the height
        // from the layout.
        if (payment.getList().getVoucherList().size() + payment.getList().getWelfareStampsList().size() > 5) {
            listViewMore.getLayoutParams().height = HSUtil.dp2px(context, 150);
        }
        tv_extinfo.setText(order_name);
        listView.setAdapter(new BaseAdapter() {
            // Makes the recommended row check itself only once, on the first recommended row that
            // is rendered.
            boolean isFirstRender = true;
            int ii = 0;

            @Override
            public int getCount() {
                return payment.getList().getPaymentMethodList().size();
            }

            @Override
            public Payment.ListBean.PaymentMethodListBean getItem(int position) {
                return payment.getList().getPaymentMethodList().get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(getActivity(), "list_item_payment_dialog"), null);
                }
                final Payment.ListBean.PaymentMethodListBean bean = getItem(position);
                final ImageView iv_logo = convertView.findViewById(ResourceUtil.getId(context, "iv_logo"));
                // The logo url is stored as the view tag. A Glide result that arrives after the
                // row was recycled for another method then fails the comparison below and is
                // discarded.
                iv_logo.setTag(bean.getLogo());
                TextView tv_name = convertView.findViewById(ResourceUtil.getId(context, "tv_name"));
                final CheckBox check_box = convertView.findViewById(ResourceUtil.getId(context, "check_box"));


                final FreeText tv_recommend = convertView.findViewById(ResourceUtil.getId(context, "tv_recommend"));
                FreeText tvTotal = convertView.findViewById(ResourceUtil.getId(context, "tv_total"));
                // Cleared before setChecked, so binding a recycled row does not fire select for
                // the bean just bound.
                check_box.setOnCheckedChangeListener(null);

                Glide.with(context).load(bean.getLogo()).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                        String lable = iv_logo.getTag().toString();
                        if (bean.getLogo().equals(lable)) {
                            iv_logo.setImageDrawable(resource);
                        }
                    }
                });
                tv_name.setText(bean.getName());
                check_box.setChecked(bean.isChecked());
                convertView.findViewById(ResourceUtil.getId(context, "container")).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(bean);
                    }
                });
                check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        select(bean);
                    }
                });
                tv_recommend.setVisibility(bean.getRec() == 1 ? View.VISIBLE : View.GONE);
                if (isFirstRender && bean.getRec() == 1) {
                    // Posted rather than applied directly, so the check happens after getView
                    // returns; the listener attached above then calls select outside the bind
                    // pass.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            check_box.setChecked(true);
                        }
                    });
                    isFirstRender = false;
                }
                if (bean.getTotal() != null) {
                    tvTotal.setVisibility(View.VISIBLE);
                    tvTotal.setText("余额:" + bean.getTotal());
                } else {
                    tvTotal.setVisibility(View.GONE);
                }
                return convertView;
            }

            // Marks this method checked and every method with a different id unchecked, which
            // keeps one method selected. Then it refreshes the method list.
            private void select(Payment.ListBean.PaymentMethodListBean bean) {
                bean.setChecked(true);
                for (Payment.ListBean.PaymentMethodListBean method : payment.getList().getPaymentMethodList()) {
                    if (method.getId() != bean.getId()) {
                        method.setChecked(false);
                    }
                }

                // A method whose name contains 平台币 hides the coupon section. Any other method
                // shows the section when coupons exist and installs a new coupon adapter, which
                // resets its selected position to -1.
                if (bean.getName().contains("平台币")) {
                    ll_more.setVisibility(View.GONE);
                } else {
                    Log.e("getPaymentList1:", "getVoucherList" + payment.getList().getVoucherList().size());
                    Log.e("getPaymentList2:", "getWelfareStampsList" + payment.getList().getWelfareStampsList().size());
                    Log.e("getPaymentList3:", "getVoucherList" + (payment.getList().getVoucherList().size() + payment.getList().getWelfareStampsList().size()));
                    Log.e("getPaymentList4:", "getVoucherList" + (payment.getList().getVoucherList().size() + payment.getList().getWelfareStampsList().size() > 0));
                    boolean flag = payment.getList().getVoucherList().size() + payment.getList().getWelfareStampsList().size() > 0;
                    if (flag) {
                        ll_more.setVisibility(View.VISIBLE);
                        listViewMore.setAdapter(new BaseAdapter() {
                            // Index into the combined voucher-then-stamp list; -1 means nothing is
                            // selected.
                            private int selectPosition = -1;

                            @Override
                            public int getCount() {
                                return payment.getList().getVoucherList().size() + payment.getList().getWelfareStampsList().size();
                            }

                            @Override
                            public Object getItem(int position) {
                                return null;
                            }

                            @Override
                            public long getItemId(int position) {
                                return 0;
                            }

                            @Override
                            public View getView(final int position, View convertView, ViewGroup parent) {
                                if (convertView == null) {
                                    convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "list_item_payment_dialog"), null);
                                }
                                ImageView iv_logo = convertView.findViewById(ResourceUtil.getId(context, "iv_logo"));
                                TextView tv_name = convertView.findViewById(ResourceUtil.getId(context, "tv_name"));
                                final CheckBox check_box = convertView.findViewById(ResourceUtil.getId(context, "check_box"));
                                check_box.setOnCheckedChangeListener(null);
                                // The listener is detached first, so restoring the check state of
                                // a recycled row fires no selection.
                                check_box.setChecked(position == selectPosition);
                                // Positions below the voucher count are vouchers; the rest are
                                // welfare stamps offset by that count. Example: 3 vouchers and 2
                                // stamps give 5 rows, and position 4 maps to stamp index 4 - 3 =
                                // 1.
                                if (position < payment.getList().getVoucherList().size()) {

                                    final Payment.ListBean.VoucherListBean voucherListBean = payment.getList().getVoucherList().get(position);
                                    Glide.with(context).load(voucherListBean.getLogo()).into(iv_logo);
                                    tv_name.setText(voucherListBean.getName());
                                    convertView.findViewById(ResourceUtil.getId(context, "container")).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            selectVocher(voucherListBean, position);
                                        }
                                    });
                                    check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            selectVocher(voucherListBean, position);
                                        }
                                    });


                                } else {
                                    final Payment.ListBean.WelfareStampsListBean welfareStampsListBean = payment.getList().getWelfareStampsList().get(position - payment.getList().getVoucherList().size());
                                    Glide.with(context).load(welfareStampsListBean.getLogo()).into(iv_logo);
                                    tv_name.setText(welfareStampsListBean.getName());
                                    convertView.findViewById(ResourceUtil.getId(context, "container")).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            selectWalfare(welfareStampsListBean, position);

                                        }
                                    });
                                    check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            selectWalfare(welfareStampsListBean, position);
                                        }
                                    });
                                }
                                return convertView;
                            }

                            // Runs the block when the previous selection was not a welfare stamp,
                            // meaning -1 or a voucher index. If no method is checked, the
                            // recommended method is checked again and the method list refreshed,
                            // because a stamp goes with a payment method. Then all vouchers are
                            // cleared and only this stamp stays checked.
                            private void selectWalfare(Payment.ListBean.WelfareStampsListBean welfareStampsListBean, int position) {
                                if (selectPosition < payment.getList().getVoucherList().size()) {
                                    boolean hasChecked = false;
                                    for (Payment.ListBean.PaymentMethodListBean paymentMethodListBean : payment.getList().getPaymentMethodList()) {
                                        if (paymentMethodListBean.isChecked()) {
                                            hasChecked = true;
                                        }
                                    }
                                    if (!hasChecked) {
                                        for (Payment.ListBean.PaymentMethodListBean paymentMethodListBean : payment.getList().getPaymentMethodList()) {
                                            if (paymentMethodListBean.getRec() == 1) {
                                                paymentMethodListBean.setChecked(true);
                                            }
                                        }
                                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                                    }
                                    for (Payment.ListBean.VoucherListBean voucherListBean : payment.getList().getVoucherList()) {
                                        voucherListBean.setChecked(false);
                                    }
                                    for (Payment.ListBean.WelfareStampsListBean stampsListBean : payment.getList().getWelfareStampsList()) {
                                        stampsListBean.setChecked(stampsListBean == welfareStampsListBean);
                                    }
                                }

                                selectPosition = position;
                                notifyDataSetChanged();
                            }

                            // A voucher replaces any payment method: all methods and welfare
                            // stamps are unchecked, only this voucher stays checked, and both
                            // lists refresh.
                            private void selectVocher(Payment.ListBean.VoucherListBean bean, int position) {
                                selectPosition = position;
                                for (Payment.ListBean.PaymentMethodListBean paymentMethodListBean : payment.getList().getPaymentMethodList()) {
                                    paymentMethodListBean.setChecked(false);
                                }
                                for (Payment.ListBean.VoucherListBean voucherListBean : payment.getList().getVoucherList()) {
                                    voucherListBean.setChecked(voucherListBean == bean);
                                }
                                for (Payment.ListBean.WelfareStampsListBean welfareStampsListBean : payment.getList().getWelfareStampsList()) {
                                    welfareStampsListBean.setChecked(false);
                                }
                                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
                notifyDataSetChanged();
            }
        });
        payDialog.setView(view);
        view.findViewById(ResourceUtil.getId(context, "tv_pay")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the selection into a type and an optional ticket id. A checked method
                // gives its id as the type; with no method checked, a checked voucher gives type 4
                // and its id.
                int type = -1;
                int id = -1;
                for (Payment.ListBean.PaymentMethodListBean paymentMethodListBean : payment.getList().getPaymentMethodList()) {
                    if (paymentMethodListBean.isChecked()) {
                        type = paymentMethodListBean.getId();
                    }
                }
                // With neither a method nor a voucher checked, a toast asks for a payment method
                // and the dialog stays open.
                if (type == -1) {
                    boolean noSelect = true;
                    for (Payment.ListBean.VoucherListBean bean : payment.getList().getVoucherList()) {
                        if (bean.isChecked()) {
                            type = 4;
                            id = bean.getId();
                            noSelect = false;
                        }
                    }
                    if (noSelect) {
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("请选择支付方式");
                        return;
                    }
                } else {
                    // Types 3 and 2 also take the id of a checked welfare stamp as their ticket
                    // id.
                    if (type == 3 || type == 2) {
                        for (Payment.ListBean.WelfareStampsListBean bean : payment.getList().getWelfareStampsList()) {
                            if (bean.isChecked()) {
                                id = bean.getId();
                            }
                        }
                    }
                }
                // Only types 3, 2 and 888 start a request; the dialog is cancelled after any
                // selection that passed the check above.
                if (type == 3) {
                    alipayWapPay(uid, serverId, String.valueOf(amount), sign, id, extinfo, order_name);
                }
                if (type == 2) {
                    wxWapPay(uid, serverId, String.valueOf(amount), sign, id, extinfo, order_name);
                }
                if (type == 888) {
                    coinPay(uid, serverId, String.valueOf(amount), sign, extinfo, order_name);
                }
                if (payDialog != null)
                    payDialog.cancel();

            }
        });
        // Dismissal applies the immersive flags to the host activity again.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HSSDK.hideBottomMenu(activity);
            }
        });
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.show();
        // Registered after show; cancelling clears payDialog, so later close or pay handlers find
        // null.
        payDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                payDialog = null;
            }
        });
    }


    /**
     * Creates a wap payment order. ticket_id is sent only when a coupon or stamp id was chosen; -1
     * means none.
     */
    private static void alipayWapPay(String uid, String serverId, String amount, String sign, int id, String extinfo, String order_name) {
        HttpUtil httpUtil = HttpUtil.url("https://www.sdkhost.example/mobile/appGame/alipayWapPay");
        if (id != -1) {
            httpUtil.add("ticket_id", id + "");
        }
        httpUtil.add("uid", uid)
                .add("appId", HSSDK.getAppid())
                .add("serverId", serverId)
                .add("money", amount)
                .add("sign", sign)
                .add("order_name", order_name)
                .add("extinfo", extinfo)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Alipay alipay = new Gson().fromJson(result, Alipay.class);
                        // Started from the stored application context; starting an activity from a
                        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                        context.startActivity(new Intent(context, PayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("pay_type", "AliPay").putExtra("url", alipay.getPayUrl()));

                    }
                });
    }


    /**
     * Same flow as alipayWapPay against the wxWapPay endpoint. The response also carries oid,
     * which is passed to PayActivity with pay_type wxPay.
     */
    private static void wxWapPay(String uid, String serverId, String amount, String sign, int id, String extinfo, String order_name) {
        HttpUtil httpUtil = HttpUtil.url("https://www.sdkhost.example/mobile/appGame/wxWapPay");
        if (id != -1) {
            httpUtil.add("ticket_id", id + "");
        }
        httpUtil.add("uid", uid)
                .add("appId", HSSDK.getAppid())
                .add("serverId", serverId)
                .add("money", amount)
                .add("sign", sign)
                .add("order_name", order_name)
                .add("extinfo", extinfo)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Alipay alipay = new Gson().fromJson(result, Alipay.class);
                        context.startActivity(new Intent(context, PayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("oid", alipay.getOid()).putExtra("pay_type", "wxPay").putExtra("url", alipay.getPayUrl()));

                    }
                });
    }

    /**
     * Handles type 888 through the coinPay endpoint. No ticket id is sent, and the message from
     * the server is shown as a toast.
     */
    private static void coinPay(String uid, String serverId, String amount, String sign, String extinfo, String order_name) {
        HttpUtil.url("https://www.sdkhost.example/mobile/appGame/coinPay")
                .add("uid", uid)
                .add("appId", HSSDK.getAppid())
                .add("serverId", serverId)
                .add("money", amount)
                .add("order_name", order_name)
                .add("extinfo", extinfo)
                .add("sign", sign)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(msg);
                    }
                });
    }


    /**
     * Full-screen feedback popup over a dimmed host window. Content, name and phone are required.
     * A logged-in user picks one of their game roles, loaded from getGameAllByUid with the first
     * preselected, while a guest types a role name. The context must be an Activity, because
     * setBackgroundAlpha and showAtLocation cast it; dismissal restores full alpha.
     */
    private static void showLiuYanPopWindow(final Context context) {
        setBackgroundAlpha(context, 0.7f);
        final List<GameData> gameDataList = new ArrayList<>();
        View liuyan = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(HSSDK.getActivity(), "liuyan"), null);
        final PopupWindow window = new PopupWindow(liuyan, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        liuyan.findViewById(ResourceUtil.getId(context, "close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        final EditText content = liuyan.findViewById(ResourceUtil.getId(context, "content"));
        final EditText name = liuyan.findViewById(ResourceUtil.getId(context, "name"));
        final EditText phone = liuyan.findViewById(ResourceUtil.getId(context, "phone"));
        final EditText role_name = liuyan.findViewById(ResourceUtil.getId(context, "role_name"));
        TextView tv_game_data_tip = liuyan.findViewById(ResourceUtil.getId(context, "tv_game_data_tip"));
        final RelativeLayout rl_game_data = liuyan.findViewById(ResourceUtil.getId(context, "rl_game_data"));
        final TextView tv_game_data = liuyan.findViewById(ResourceUtil.getId(context, "tv_game_data"));
        // A guest gets the typed role field and no role picker; a logged-in user gets the reverse.
        if (!HSUserInfo.isLogin()) {
            tv_game_data_tip.setText("角色名(选填)");
            rl_game_data.setVisibility(View.GONE);
        } else {
            role_name.setVisibility(View.GONE);
        }
        window.setAnimationStyle(ResourceUtil.getStyleId(HSSDK.getActivity(), "anim_simple_popup_window"));

        liuyan.findViewById(ResourceUtil.getId(context, "rl_game_data")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until the role list has loaded.
                if (gameDataList.size() > 0) {
                    showPicker(context, tv_game_data, gameDataList);
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                HSSDK.setBackgroundAlpha(context, 1);
            }
        });

        if (HSUserInfo.isLogin()) {
            HttpUtil.url("https://www.sdkhost.example?ct=azmember&ac=getGameAllByUid")
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String result, String msg) {
                            List<GameData> gameDatas = new Gson().fromJson(result, new TypeToken<List<GameData>>() {
                            }.getType());
                            // Results are appended to the list the picker reads, so the picker
                            // sees them once they arrive.
                            gameDataList.addAll(gameDatas);
                            if (gameDataList.size() > 0) {
                                GameData gameData = gameDataList.get(0);
                                tv_game_data.setText(gameData.getGame_name() + "-" + gameData.getRole_name());
                                tv_game_data.setTag(gameData);
                                tv_game_data.setSelected(true);
                            }
                        }
                    });
        }
        liuyan.findViewById(ResourceUtil.getId(context, "submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and the first empty field stops submission with its own
                // toast.
                if (content.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入留言内容");
                    return;
                }
                if (name.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (phone.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                HttpUtil httpUtil = HttpUtil.url("https://www.sdkhost.example/mobile/feedback/add")
                        .add("mobile", phone.getText().toString())
                        .add("nickName", name.getText().toString())
                        .add("title", content.getText().toString());
                // The tag is set only when a role loaded or was picked, so a guest, or a user with
                // no roles, sends the typed role name.
                if (tv_game_data.getTag() != null) {
                    GameData gameData = (GameData) tv_game_data.getTag();
                    httpUtil.add("gameId", String.valueOf(gameData.getId()))
                            .add("gameName", String.valueOf(gameData.getGame_name()))
                            .add("serverId", gameData.getServerid())
                            .add("roleName", gameData.getRole_name());
                } else {
                    httpUtil.add("roleName", role_name.getText().toString());
                }
                httpUtil
                        .post(new HttpCallBack() {
                            @Override
                            public void onSuccess(String result, String msg) {
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(msg);
                                window.dismiss();
                            }
                        });
            }
        });

        // Anchored to the content view of the activity at the bottom center; the popup fills the
        // screen because it was created with MATCH_PARENT.
        window.showAtLocation((View) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Alpha 1 restores the window and clears FLAG_DIM_BEHIND. Any other value applies that alpha
     * and sets the flag, for example 0.7 while a popup is open.
     */
    private static void setBackgroundAlpha(Context context, float bgAlpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Lists roles as "game-role" labels. The chosen role becomes the text and tag of the view and
     * is the only entry marked selected.
     */
    private static void showPicker(Context context, final TextView textView, final List<GameData> gameDataList) {
        final String[] datas = new String[gameDataList.size()];
        for (int i = 0; i < gameDataList.size(); i++) {
            datas[i] = gameDataList.get(i).getGame_name() + "-" + gameDataList.get(i).getRole_name();
            gameDataList.get(i).isSelect();
        }
        new AlertDialog.Builder(context)
                .setItems(datas,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                textView.setText(datas[which]);
                                textView.setTag(gameDataList.get(which));
                                for (int i = 0; i < gameDataList.size(); i++) {
                                    gameDataList.get(i).setSelect(false);
                                }
                                gameDataList.get(which).setSelect(true);
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Recharge popup: name, phone and amount are always required, and a guest must also type a
     * role name. The game list is fetched at once and fetched again on tap while it is empty. The
     * payment date defaults to today.
     */
    private static void popRechargePop(final Context context) {
        final List<GameData> gameDataList = new ArrayList<>();
        View rechage_pop = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(HSSDK.getActivity(), "rechage_pop"), null);
        final PopupWindow window = new PopupWindow(rechage_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        rechage_pop.findViewById(ResourceUtil.getId(context, "close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                HSSDK.setBackgroundAlpha(context, 1);
            }
        });
        setBackgroundAlpha(context, 0.7f);
        final EditText name = rechage_pop.findViewById(ResourceUtil.getId(context, "name"));
        final EditText phone = rechage_pop.findViewById(ResourceUtil.getId(context, "phone"));
        final EditText money = rechage_pop.findViewById(ResourceUtil.getId(context, "money"));
        final TextView tv_time = rechage_pop.findViewById(ResourceUtil.getId(context, "tv_time"));
        RelativeLayout rl_time = rechage_pop.findViewById(ResourceUtil.getId(context, "rl_time"));
        ImageView img = rechage_pop.findViewById(ResourceUtil.getId(context, "img"));
        StringBuilder imgs = new StringBuilder();
        final EditText role_name = rechage_pop.findViewById(ResourceUtil.getId(context, "role_name"));
        final TextView tv_game = rechage_pop.findViewById(ResourceUtil.getId(context, "tv_game"));
        RelativeLayout rl_game = rechage_pop.findViewById(ResourceUtil.getId(context, "rl_game"));
        final RelativeLayout rl_game_data = rechage_pop.findViewById(ResourceUtil.getId(context, "rl_game_data"));
        final TextView tv_game_data = rechage_pop.findViewById(ResourceUtil.getId(context, "tv_game_data"));
        final LinearLayout ll_login_form = rechage_pop.findViewById(ResourceUtil.getId(context, "ll_login_form"));
        final LinearLayout ll_nologin_form = rechage_pop.findViewById(ResourceUtil.getId(context, "ll_nologin_form"));

        final List<Game> gameList = new ArrayList<>();
        getGames(context, gameList, tv_game);
        rl_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means the first fetch has not arrived or returned nothing, so the
                // tap requests it again instead of opening an empty picker.
                if (gameList.size() == 0) {
                    getGames(context, gameList, tv_game);
                } else {
                    showGamePicker(context, tv_game, gameList);
                }
            }
        });
        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(context, tv_time);
            }
        });
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1: month 0 is shown as 1月.
        tv_time.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        if (!HSUserInfo.isLogin()) {
            img.setVisibility(View.GONE);
            ll_login_form.setVisibility(View.GONE);
            rechage_pop.findViewById(ResourceUtil.getId(context, "tvp")).setVisibility(View.GONE);
        } else {
            ll_nologin_form.setVisibility(View.GONE);
            window.setAnimationStyle(ResourceUtil.getStyleId(HSSDK.getActivity(), "anim_simple_popup_window"));
            rl_game_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameDataList.size() > 0) {
                        showPicker(context, tv_game_data, gameDataList);
                    }
                }
            });
            HttpUtil.url("https://www.sdkhost.example?ct=azmember&ac=getGameAllByUid")
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String result, String msg) {
                            List<GameData> gameDatas = new Gson().fromJson(result, new TypeToken<List<GameData>>() {
                            }.getType());
                            gameDataList.addAll(gameDatas);
                            if (gameDataList.size() > 0) {
                                GameData gameData = gameDataList.get(0);
                                tv_game_data.setText(gameData.getGame_name() + "-" + gameData.getRole_name());
                                tv_game_data.setTag(gameData);
                                tv_game_data.setSelected(true);
                            }
                        }
                    });
        }
        rechage_pop.findViewById(ResourceUtil.getId(context, "submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Game gameD = (Game) tv_game.getTag();
                if (name.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (phone.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (money.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入充值金额");
                    return;
                }
                // The role-name field is required only for guests; logged-in users take the role
                // from the picker.
                if (!HSUserInfo.isLogin()) {
                    if (role_name.getText().toString().isEmpty()) {
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("请输入角色名");
                        return;
                    }
                }
                HttpUtil httpUtil = HttpUtil.url("https://www.sdkhost.example/mobile/feedback/doAddPay")
                        .add("nickName", name.getText().toString())
                        .add("mobile", phone.getText().toString())
                        .add("payTime", tv_time.getText().toString())
                        .add("imgUrls", imgs.toString())
                        .add("money", money.getText().toString());
                // A logged-in user's game and role come from the role picker tag; a guest's come
                // from the game picker tag and the typed role.
                if (HSUserInfo.isLogin()) {
                    GameData gameData = (GameData) tv_game_data.getTag();
                    httpUtil.add("gameId", String.valueOf(gameData.getId()))
                            .add("gameName", gameData.getGame_name())
                            .add("roleName", gameData.getRole_name());
                } else {
                    httpUtil.add("gameId", gameD.getId())
                            .add("gameName", gameD.getGame_name())
                            .add("roleName", role_name.getText().toString());
                }
                httpUtil
                        .post(new HttpCallBack() {
                            @Override
                            public void onSuccess(String result, String msg) {
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(msg);
                                window.dismiss();
                            }
                        });
            }
        });
        window.setAnimationStyle(ResourceUtil.getStyleId(context, "anim_simple_popup_window"));
        window.showAtLocation((View) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Appends the fetched games to the caller's list and preselects the first one on the text
     * view, storing it as the tag that submit handlers read.
     */
    private static void getGames(final Context context, final List<Game> gameList, final TextView tv_game) {
        HttpUtil.url("https://www.sdkhost.example/?ct=azservice&ac=getGameAll")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<Game> list = new Gson().fromJson(result, new TypeToken<List<Game>>() {
                        }.getType());
                        gameList.addAll(list);
                        tv_game.setText(gameList.get(0).getGame_name());
                        tv_game.setTag(gameList.get(0));
                    }
                });
    }


    /**
     * Lists game names. The choice becomes the text and tag of the view, and that game is marked
     * selected without clearing earlier marks.
     */
    private static void showGamePicker(Context context, final TextView textView, final List<Game> gameList) {
        final String[] datas = new String[gameList.size()];
        for (int i = 0; i < gameList.size(); i++) {
            datas[i] = gameList.get(i).getGame_name();
        }
        new AlertDialog.Builder(context)
                .setItems(datas,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                textView.setText(datas[which]);
                                textView.setTag(gameList.get(which));
                                gameList.get(which).setSelect(true);
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Opens a date picker on today and rejects any date later than the moment the picker opened,
     * with a toast; the text then keeps its old value.
     */
    private static void showDatePicker(Context context, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final Date now = calendar.getTime();
        new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                // The shared calendar keeps the time of day from when it was created. Picking
                // today therefore gives exactly now and is accepted, while picking tomorrow gives
                // one day later and is rejected.
                if (calendar.getTime().getTime() > now.getTime()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("不可选择大于今天的日期");
                } else {
                    textView.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
                }

            }
        }, year, month, day).show();
    }


    /**
     * Returns the raw bytes of the file, read with one read call into an array sized by
     * file.length() cast to int.
     */
    public static byte[] fileToBase64(File file) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        byte[] bytes = new byte[(int) file.length()];
        fis.read(bytes);
        fis.close();
        return bytes;
    }

    /**
     * Turns a picked image Uri into a file path. Media documents are looked up in external images
     * by the numeric part of their id, and download documents by their numeric id under public
     * downloads. Plain content Uris go through the resolver, and file Uris are used directly.
     * Other document authorities return null.
     */
    private static String handImageOnKitKat(Context context, Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);

            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Example: document id "image:42" splits into "image" and "42", giving the
                // selection _id=42.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Long.valueOf throws when the downloads document id is not purely numeric.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        return imagePath;

    }

    /**
     * Queries with the stored application context and returns the DATA column of the first row, or
     * null when the cursor is null or empty; the cursor is closed after use.
     */
    private static String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;

    }

    /**
     * Account-recovery popup: name, phone and a server-plus-role text are required, and the game
     * comes from the game picker's tag. It needs an Activity context for the dimming and
     * showAtLocation casts.
     */
    private static void popFindAccount(Context context) {
        View zhanghao = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "zhanghao_pop"), null);
        final PopupWindow window = new PopupWindow(zhanghao, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        zhanghao.findViewById(ResourceUtil.getId(context, "close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                HSSDK.setBackgroundAlpha(context, 1);
            }
        });
        setBackgroundAlpha(context, 0.7f);
        final EditText name = zhanghao.findViewById(ResourceUtil.getId(context, "name"));
        final EditText phone = zhanghao.findViewById(ResourceUtil.getId(context, "phone"));
        final EditText role_name = zhanghao.findViewById(ResourceUtil.getId(context, "role_name"));
        final TextView tv_game = zhanghao.findViewById(ResourceUtil.getId(context, "tv_game"));
        RelativeLayout rl_game = zhanghao.findViewById(ResourceUtil.getId(context, "rl_game"));
        StringBuilder imgs = new StringBuilder();
        final List<Game> gameList = new ArrayList<>();
        getGames(context, gameList, tv_game);
        rl_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameList.size() == 0) {
                    getGames(context, gameList, tv_game);
                } else {
                    showGamePicker(context, tv_game, gameList);
                }

            }
        });
        zhanghao.findViewById(ResourceUtil.getId(context, "submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (phone.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (role_name.getText().toString().isEmpty()) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("请输入服区+角色名");
                    return;
                }
                Game gameData = (Game) tv_game.getTag();
                HttpUtil.url("https://www.sdkhost.example/mobile/feedback/doAddAccount")
                        .add("nickName", name.getText().toString())
                        .add("mobile", phone.getText().toString())
                        .add("gameId", gameData.getId())
                        .add("gameName", gameData.getGame_name())
                        .add("roleName", role_name.getText().toString())
                        .post(new HttpCallBack() {
                            @Override
                            public void onSuccess(String result, String msg) {
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(msg);
                                window.dismiss();
                            }
                        });
            }
        });

        window.setAnimationStyle(ResourceUtil.getStyleId(HSSDK.getActivity(), "anim_simple_popup_window"));
        window.showAtLocation((View) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * Records the activity as host and shows the floating bar only when its fragment singleton is
     * not added, visible or being removed, and the isShowTestDialogFra latch is not set. Any
     * exception while showing is printed and not rethrown.
     */
    public static void addDragFloatButtin(Activity activity) {
        try {
            HSSDK.activity = activity;
            if (!TestDialogFra.getInstance().isAdded() && !TestDialogFra.getInstance().isVisible() && !TestDialogFra.getInstance().isRemoving()) {
                if (TestDialogFra.isShowTestDialogFra) {
                    LogA.e("testDialogFra悬浮窗调用过快");
                } else {
                    LogA.e("testDialogFra悬浮窗正常调用");
                    TestDialogFra.isShowTestDialogFra = true;
                    TestDialogFra.getInstance().show(activity.getFragmentManager(), "testDialogFra");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the consultant window check, then posts the uid and token of the session. When the
     * server calls time, MyUtil.bindPhone is scheduled on the HandleUtil handler after
     * delaySeconds; for example, 5 gives 5,000 ms.
     */
    private static void getLoginInfo(final HSLoginInfo loginInfo) {
        getCustomerFloat();
        HttpUtil.url("https://www.sdkhost.example/mobile/appGame/getGameLoginInfo")
                .add("uid", loginInfo.getUid())
                .add("token", loginInfo.getU_token())
                .add("appId", HSSDK.appid)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A stored loginType of 1 triggers MyUtil.setPassword before the game
                        // receives the parsed login info; the callback is skipped while none is
                        // set.
                        int loginType = SPUtils.getInstance().getInt("loginType", -1);
                        if (loginType == 1) {
                            MyUtil.setPassword();
                        }
                        if (HSSDK.hsLoginCallBack != null) {
                            HSSDK.hsLoginCallBack.onSuccess(new Gson().fromJson(data, HSLoginInfo.class));
                        }
                    }

                    @Override
                    public void time(int delaySeconds) {
                        HandleUtil.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyUtil.bindPhone();
                            }
                        }, delaySeconds * 1000);
                    }
                });
    }

    /**
     * Applies immersive fullscreen: hides the navigation and status bars while the layout stays
     * stable and is drawn behind them. With IMMERSIVE, a user swipe reveals the bars and clears
     * FULLSCREEN, which triggers the listener set in login.
     */
    public static void hideBottomMenu(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    /**
     * Compares the integer version meta-data with the latest version from the server. A
     * non-numeric local version throws at parseInt before any request, and nothing is requested
     * while no host activity is set.
     */
    public static void getVersion() {
        Log.e("version:", "version：" + getVer());
        final Integer version = Integer.parseInt(getVer());
        if (activity != null) {
            HttpUtil.url("https://www.sdkhost.example/mobile/appGame/getLatestVersion")
                    .add("mid", HSSDK.mid)
                    .add("appId", HSSDK.appid)
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {

                            // An empty response means there is no version to compare, so nothing
                            // is shown.
                            if ("".equals(data)) {
                                return;
                            }
                            UpdateEntry entry = new Gson().fromJson(data, UpdateEntry.class);
                            // Example: local "12" and server "13" gives 12 < 13, so the dialog is
                            // shown; a server value of "12", or a non-numeric one such as "13a",
                            // shows nothing.
                            if (GameDialogFragment.isNumeric(entry.getVersion())) {
                                if (version < Integer.parseInt(entry.getVersion())) {
                                    // Stores 0 for an optional update and 1 for a mandatory one
                                    // under Constant.isUpdate, together with the download url,
                                    // before the dialog opens.
                                    if (entry.getIs_mandatory_update() == 0) {
                                        SPUtils.getInstance().put(Constant.isUpdate, 0);
                                    } else {
                                        SPUtils.getInstance().put(Constant.isUpdate, 1);
                                    }
                                    SPUtils.getInstance().put(Constant.APPDOWNLOADPATH, entry.getUrl());
                                    HSSDK.show(HSSDK.activity.getFragmentManager(), entry.getSummary(), entry.getUrl());
                                }
                            }
                        }

                        @Override
                        public void onFailed(String errorCode, String msg, String body) {

                        }
                    });
        }
    }

    /**
     * Shows a non-cancelable update dialog titled 版本更新 with the summary as its message, through
     * the shows method of ShowDialogUpdate with an empty tag; downloadUrl is not passed to the
     * dialog here.
     */
    public static void show(FragmentManager fma, String updateLog, String downloadUrl) {
        ShowDialogUpdate dialog = new ShowDialogUpdate();
        dialog.setCancelable(false);
        dialog.setMessage("版本更新", updateLog);
        dialog.setStyle(android.R.style.Theme_Holo_Dialog_NoActionBar, 0);
        dialog.shows(fma, "");
    }


}
