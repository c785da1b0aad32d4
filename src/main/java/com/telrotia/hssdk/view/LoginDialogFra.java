/*
 * Shows the login dialog and runs each sign-in route: a WeChat auth request, QQ login followed by
 * two QQ Graph lookups, JVerification one-click phone login with a fallback to a phone
 * registration fragment, and anonymous device login signed with an MD5 hash. On success the server
 * reply is parsed into HSUserInfo and saved under a login-type tag. uploadData then reports it to
 * whichever event SDKs are switched on by SPUtils flags, and HSSDK.getServerList follows. The
 * static loginDialogFra (set in show), the lazily created phoneRegisterFragment and mContext (set
 * in onCreate) are shared with the static helpers, so a dialog must be created and shown before
 * oneLogin or the JVerification UI callbacks run. getSdkLoginInfo callbacks save HSLoginInfo and
 * pass it to HSSDK.hsLoginCallBack, which onDismiss also notifies.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.bytedance.applog.GameReportHelper;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.AppUtils;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.DeviceUtils;
import com.telrotia.hssdk.blankj.EncryptUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.PhoneUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.LoginIcon;
import com.telrotia.hssdk.entity.QQEntry;
import com.telrotia.hssdk.entity.QQUserInfo;
import com.telrotia.hssdk.entity.UnionId;
import com.telrotia.hssdk.entity.UserData;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.HSUtil;
import com.telrotia.hssdk.notproguard.OnTencentResult;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HSLog;
import com.telrotia.hssdk.util.HandleUtil;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.ResourceUtil;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.ActionUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class LoginDialogFra extends MyDiagFragment implements OnTencentResult {


    /**
     * One phone-login fragment shared by every instance and by the static oneLogin and
     * JVerification callbacks. phoneClick creates it on first use; oneLogin's fallback branch and
     * the bottom "手机号码登录" view reach it without creating it.
     */
    private static PhoneRegisterFragmentNew phoneRegisterFragment;

    // WeChat instance
    private IWXAPI api;
    // Currently shown login dialog
    public static LoginDialogFra loginDialogFra;

    /**
     * Forwards the host activity's result to the QQ SDK so that a finished QQ login reaches
     * iUiListener; without this forwarding onComplete would not be called for logins started from
     * the qq button.
     */
    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    // QQ login instance
    private Tencent mTencent;
    /**
     * Receives the QQ login result and chains two GET requests before calling the server: first
     * the user profile, then the unionid. Only after both succeed does thirdPartPlatformLogin run
     * with regType "4". Errors and cancels are ignored, so the dialog simply stays open.
     */
    private final IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // Gets the complete JSON data returned by the interface
            QQEntry qqEntry = new Gson().fromJson(response.toString(), QQEntry.class);

            // 获取用户信息链接
            String url = "https://graph.qq.com/user/get_user_info?access_token=" + qqEntry.getAccess_token() + "&oauth_consumer_key=" +
                    Constant.QQ_APP_ID + "&openid=" + qqEntry.getOpenid();
            // 请求用户信息
            HttpUtil.url(url).get(new HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg) {
                    QQUserInfo qqUserInfo = new Gson().fromJson(data, QQUserInfo.class);
                    qqUserInfo.setOpenid(qqEntry.getOpenid());
                    // The profile request has already succeeded at this point, so qqUserInfo
                    // carries the openid and the nickname fields; the second call adds the unionid
                    // to the same object.
                    String unionIdUrl = "https://graph.qq.com/oauth2.0/me?" + "access_token=" + qqEntry.getAccess_token() + "&unionid=1";

                    HttpUtil.url(unionIdUrl).get(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            // The body arrives wrapped as a JS callback, and both replacements
                            // strip it so that Gson sees plain JSON. Example: 'callback(
                            // {"unionid":"u1"} );' becomes ' {"unionid":"u1"} ', and Gson ignores
                            // the surrounding spaces.
                            String removeData = data.replace("callback(", "");
                            String removeData2 = removeData.replace(");", "");
                            UnionId unionId = new Gson().fromJson(removeData2, UnionId.class);
                            qqUserInfo.setUnionid(unionId.getUnionid());
                            // The whole serialized QQUserInfo, not just an openid, is sent as the
                            // account value.
                            thirdPartPlatformLogin(new Gson().toJson(qqUserInfo), "4");
                        }
                    });

                }
            });


        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The QQ SDK instance is created per dialog with the activity, and the qq button and
        // result() both depend on it.
        mTencent = Tencent.createInstance(Constant.QQ_APP_ID, getActivity());
        // Sets the static context that oneLogin passes to JVerificationInterface.init and
        // preLogin, which is why oneLogin needs a dialog to have been created first.
        LoginDialogFra.mContext = getActivity();
        // The dialog cannot be dismissed by back or outside touch; it closes only through a login
        // path or the JVerification close view.
        setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Window.requestFeature must run before the content view is attached, so this happens
            // before the view is inflated and returned.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Layout and view ids are looked up by name through ResourceUtil rather than R constants,
        // so the layout must define views named wx, qq, phone and any_login.
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "pop_login"), container, false);
        initView(view);
        Window diagWindow = getDialog().getWindow();
        WindowManager.LayoutParams wlp = diagWindow.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Centers the window and sets y to 16dp; with CENTER gravity this offset shifts the dialog
        // from the middle rather than from an edge.
        wlp.y = HSUtil.dp2px(getActivity(), 16);
        diagWindow.setAttributes(wlp);
        return view;
    }

    private void initView(View view) {

        // Button visibility comes from a JSON string cached under "loginBut";
        // loginButInfo.getBtns() is read for all four buttons below, so the cached value must
        // parse into a LoginIcon with a btns object.
        String loginButData = SPUtils.getInstance().getString("loginBut");


        Gson gsonb = new Gson();
        LoginIcon loginButInfo = gsonb.fromJson(loginButData, new TypeToken<LoginIcon>() {
        }.getType());


        int wxID = ResourceUtil.getId(getActivity().getApplicationContext(), "wx");
        view.findViewById(wxID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toWechat();
            }
        });
        int qqID = ResourceUtil.getId(getActivity().getApplicationContext(), "qq");
        view.findViewById(qqID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                if (mTencent.isSessionValid()) {
                    mTencent.logout(getActivity());
                }
                if (!mTencent.isSessionValid()) {
                    mTencent.login(getActivity(), "all", iUiListener);
                }
            }
        });
        int phoneID = ResourceUtil.getId(getActivity().getApplicationContext(), "phone");
        view.findViewById(phoneID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneClick();
            }
        });
        int anyloginID = ResourceUtil.getId(getActivity().getApplicationContext(), "any_login");
        view.findViewById(anyloginID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anonymityClick();
            }
        });

        // A flag of 0 hides the button with GONE so the remaining buttons close the gap; any other
        // value leaves it visible.
        if (loginButInfo.getBtns().getWx() == 0) {
            view.findViewById(wxID).setVisibility(View.GONE);
        }
        if (loginButInfo.getBtns().getQq() == 0) {
            view.findViewById(qqID).setVisibility(View.GONE);
        }
        if (loginButInfo.getBtns().getMobile() == 0) {
            view.findViewById(phoneID).setVisibility(View.GONE);
        }
        if (loginButInfo.getBtns().getAny() == 0) {
            view.findViewById(anyloginID).setVisibility(View.GONE);
        }


    }


    private void anonymityClick() {
        String uuid;
        // Chooses the first non-empty identifier in this order: MAC address, cached "oaid", IMEI,
        // Android ID. It then hashes that identifier plus the game id with MD5, lowercased, so the
        // same device and game always map to the same account. If all four are empty, uuid stays
        // "".
        String macAddress = DeviceUtils.getMacAddress();

        String sysTime = String.valueOf(System.currentTimeMillis());
        String passWord = "";
        if (macAddress.equals("")) {
            if (SPUtils.getInstance().getString("oaid").equals("")) {
                if (PhoneUtils.getIMEI().equals("")) {
                    if (DeviceUtils.getAndroidID().equals("")) {
                        uuid = "";
                    } else {
                        uuid = EncryptUtils.encryptMD5ToString((DeviceUtils.getAndroidID() + HSSDK.getGame_id())).toLowerCase();
                    }
                } else {
                    uuid = EncryptUtils.encryptMD5ToString(PhoneUtils.getIMEI() + HSSDK.getGame_id()).toLowerCase();
                }
            } else {
                uuid = EncryptUtils.encryptMD5ToString(SPUtils.getInstance().getString("oaid") + HSSDK.getGame_id()).toLowerCase();
            }
        } else {
            uuid = EncryptUtils.encryptMD5ToString(DeviceUtils.getMacAddress() + HSSDK.getGame_id()).toLowerCase();
        }


        // The password is the first 7 characters of the hash. Example: uuid "3f9a0c7e..." gives
        // password "3f9a0c7". An empty uuid leaves the password "".
        if (uuid.length() > 7) {
            passWord = uuid.substring(0, 7);
        }

        // The sign is an MD5 of uuid, mid, password, game id, timestamp and a fixed secret,
        // concatenated in exactly that order. The same sysTime is sent as ts, so the server can
        // rebuild the string; changing either the order or the timestamp breaks verification.
        String signStr = uuid + HSSDK.getMid() + passWord + HSSDK.getGame_id() + sysTime + "YOUR_SIGN_SECRET";


        HttpUtil.url("https://api.gamehost.example/mobile/login/anyLogin").
                add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()).
                add("account", uuid).
                add("regType", "0")
                .add("gid", HSSDK.getGame_id()).
                add("mid", HSSDK.getMid())
                .add("member", HSSDK.getMid()).
                add("ts", sysTime)
                .add("password", passWord)
                .add("sign", EncryptUtils.encryptMD5ToString(signStr).toLowerCase())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        CommonUtils.showToast("登录成功");
                        Gson gson = new Gson();
                        HSUserInfo info = gson.fromJson(data, HSUserInfo.class);
                        // Marks the session as anonymous, which the one-click and third-party
                        // paths reset to false.
                        SPUtils.getInstance().put("isAnonymity", true, true);
                        info.save("any");
                        uploadData(info, "any", "0");
                        // Runs after info.save("any"), so HSUserInfo.getCurrentUser() already
                        // refers to this login.
                        LogUtils.e("---BindPhone" + HSUserInfo.getCurrentUser().getShowName().replaceAll("\\*", ""));
                        HSSDK.getServerList();
                        if (loginDialogFra != null) {
                            loginDialogFra.dismiss();
                        }

                        // info.getTime() is stored and also used as the delay in seconds before
                        // the bind-phone check. It must be a decimal integer string, or
                        // Integer.parseInt throws before checkBindPhones is scheduled.
                        SPUtils.getInstance().put("isAnonymityTime", info.getTime(), true);
                        // The activity from HSSDK.getA() supplies the fragment manager, because
                        // this dialog has just been dismissed.
                        checkBindPhones(HSSDK.getA(), HSSDK.getA().getFragmentManager(), Integer.parseInt(info.getTime()), 0);
                    }

                    @Override
                    public void onFailed(String code, String msg, String data) {
                        super.onFailed(code, msg, data);
                    }

                    @Override
                    public void getSdkLoginInfo(HSLoginInfo info) {
                        super.getSdkLoginInfo(info);
                        // The SDK-level login info is saved first and then handed to the game's
                        // callback, if one is registered.
                        info.save();
                        if (HSSDK.hsLoginCallBack != null) {
                            HSSDK.hsLoginCallBack.onSuccess(info);
                        }
                    }
                });
    }


    private static Context mContext;

    /**
     * Sends register or login events to each enabled reporting SDK. A getReg() value of "1" is
     * treated as a new registration; GDT receives a login event otherwise, and the others are only
     * told about registrations. Callers run info.save before this call, so callBackDataTT can read
     * the current user's uid.
     */
    private static void
    uploadData(HSUserInfo hsUserInfo, String loginType, String regType) {

        // loginType is given a "Reg" suffix for registrations. Example: "any" is reported as
        // "anyReg", while an existing account logs in as "any".
        if (SPUtils.getInstance().getBoolean("isGDT")) {
            if (hsUserInfo.getReg().equals("1")) {
                ActionUtils.onRegister(loginType + "Reg", true);
            } else {
                ActionUtils.onLogin(loginType, true);
            }
        }


        if (SPUtils.getInstance().getBoolean("isGism", false)) {
            if (hsUserInfo.getReg().equals("1")) {
                // 注册
                if (SPUtils.getInstance().getBoolean("isACT", false)) {
                    GismSDK.onEvent(GismEventBuilder
                            .onRegisterEvent()
                            .isRegisterSuccess(true)
                            .registerType(loginType).build());
                } else {
                    GismSDK.onLaunchApp();
                    SPUtils.getInstance().put("isACT", true);
                    // new Handler() binds to the calling thread's Looper, so this path needs a
                    // thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GismSDK.onEvent(GismEventBuilder
                                    .onRegisterEvent()
                                    .isRegisterSuccess(true)
                                    .registerType(loginType).build());

                        }
                    }, 1000);
                }
            }
        }

        if (SPUtils.getInstance().getBoolean("isJRTT", false)) {
            if (hsUserInfo.getReg().equals("1")) {
                // 注册
                touTiaoRegType(regType);
            }

        }


        if (SPUtils.getInstance().getBoolean("isKS", false) && hsUserInfo.getReg().equals("1")) {
            // 快手
            HSLog.i("kuaishou sdk LoginDiaLogFra reg start... ");
            TurboAgent.onRegister(); // 注册打点
            HSLog.i("kuaishou sdk LoginDiaLogFra reg end... ");
        }
    }

    /**
     * Registration only reports when Constant.JRTTAPPIDREG is the string "true". regType "0" to
     * "4" picks the event name, following the mapping noted in thirdPartPlatformLogin. Any other
     * value sends no event, but callBackDataTT still runs.
     */
    public static void touTiaoRegType(String regType) {
        if (Constant.JRTTAPPIDREG.equals("true")) {
            Log.e("TeaLog", "今日 open jrtt reg");

            switch (regType) {
                case "0":
                    HSLog.i("toutiao sdk reg start... anyReg");
                    GameReportHelper.onEventRegister("anyReg", true);
                    HSLog.i("toutiao sdk reg end... anyReg");
                    break;
                case "1":
                    HSLog.i("toutiao sdk reg start... oneLoginReg");
                    GameReportHelper.onEventRegister("oneLoginReg", true);
                    HSLog.i("toutiao sdk reg end... oneLoginReg");
                    break;
                case "2":
                    HSLog.i("toutiao sdk reg start... phoneReg");
                    GameReportHelper.onEventRegister("phoneReg", true);
                    HSLog.i("toutiao sdk reg end... phoneReg");
                    break;
                case "3":
                    HSLog.i("toutiao sdk reg start... wechat");
                    GameReportHelper.onEventRegister("wechat", true);
                    HSLog.i("toutiao sdk reg end... wechat");
                    break;
                case "4":
                    HSLog.i("toutiao sdk reg start... QQReg");
                    GameReportHelper.onEventRegister("QQReg", true);
                    HSLog.i("toutiao sdk reg end... QQReg");
                    break;
            }
            callBackDataTT(regType);

        } else {
            Log.e("TeaLog", "今日 close jrtt reg");
        }

    }


    /**
     * Posts a "reg" activation for the current user's uid to the server with the raw regType. Only
     * success is logged; failures take HttpCallBack's default handling.
     */
    private static void callBackDataTT(String regType) {
        HttpUtil.url("https://api.gamehost.example/mobile/toutiao/activate")
                .add("uid", HSUserInfo.getCurrentUser().getUid())
                .add("mid", HSSDK.getMid())
                .add("gid", HSSDK.getAppid())
                .add("type", "reg")
                .add("reg_type", regType)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        LogUtils.d("TeaLog:reg_type success");
                    }
                });


    }

    /**
     * Waits count seconds and then fetches member info. Example: count 30 posts the request after
     * 30000 ms. It shows a non-cancelable BindPhoneDia when bindPhone is not 1, and caches the
     * bind-phone and ID-card states in SPUtils.
     */
    public static void checkBindPhones(Context context, FragmentManager fragmentManager, int count, int isLogin) {
        HSLog.d("弹出绑定窗口的时间：" + count);
        LogA.d("弹出绑定窗口的时间：" + count);
        HandleUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpUtil.url("https://api.gamehost.example/?ct=azmember&ac=getMemberInfo")
                        .post(new HttpCallBack() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                Gson gson = new Gson();
                                UserData userData = gson.fromJson(data, UserData.class);
                                if (userData.getBindPhone() != 1) {
                                    BindPhoneDia dia = new BindPhoneDia();
                                    dia.setCancelable(false);
                                    dia.setType(userData.getCloseBindMobileBtb());
                                    // showAllowingStateLoss lets the dialog appear even if the
                                    // activity state was saved during the delay, where show would
                                    // throw.
                                    dia.showAllowingStateLoss(fragmentManager, "1");
                                }
                                if (userData.getBindPhone() == 1) {

                                    SPUtils.getInstance().put("checkBindPhone", true, true);


                                } else {

                                    SPUtils.getInstance().put("checkBindPhone", false, true);

                                }


                                // fcm equal to 1 is cached as "bindIdCard" true, and any other
                                // value as false.
                                if (userData.getFcm() == 1) {
                                    SPUtils.getInstance().put("bindIdCard", true, true);
                                } else {
                                    SPUtils.getInstance().put("bindIdCard", false, true);
                                }
                            }
                        });
            }
        }, count * 1000);
    }


    private void phoneClick() {
        // "isLogined" in the "HSSDK" preferences is set only after a successful one-click login,
        // so the first phone tap tries one-click and later taps open the phone fragment directly.
        SharedPreferences sharedPreferences = HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);
        if (phoneRegisterFragment == null) {
            phoneRegisterFragment = new PhoneRegisterFragmentNew();
        }
        Bundle bundle = new Bundle();
        bundle.putString("loginText", "手机登录");
        // The arguments are replaced on every tap so the fragment is labelled "手机登录" whichever
        // path opened it.
        phoneRegisterFragment.setArguments(bundle);

        if (!sharedPreferences.getBoolean("isLogined", false)) {

            // Passes false so that a device without one-click support falls back to the phone
            // fragment without a toast.
            oneLogin(false);

        } else {
            // All three checks guard against showing a fragment that is already attached, visible
            // or being removed, because show on an added fragment throws.
            if (!phoneRegisterFragment.isAdded() && !phoneRegisterFragment.isVisible() && !phoneRegisterFragment.isRemoving()) {
                phoneRegisterFragment.show(HSSDK.getA().getFragmentManager(), "phoneLogin");
            }
        }

        // The login dialog closes right away in both branches; the JVerification close view
        // reopens it.
        if (loginDialogFra != null) {
            loginDialogFra.dismiss();
        }

    }


    /**
     * Static so it can be called from outside the dialog; isToast controls whether the fallback
     * shows a "not supported" toast. It initializes JVerification, starts preLogin, applies the
     * same custom UI for both orientations, and then opens the auth page. Only the loginAuth
     * result decides the outcome.
     */
    public static void oneLogin(boolean isToast) {

        JVerificationInterface.init(mContext, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                LogUtils.d("onResultssssssssss11", "code = " + code + " msg = " + result);
            }
        });

        JVerificationInterface.preLogin(mContext, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                LogUtils.eTag("onResultssssssssss22", code, content);
            }
        });
        SharedPreferences sharedPreferences = HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);

        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(), getDialogPortraitConfig());


        JVerificationInterface.loginAuth(HSSDK.getActivity(), true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {

                // Code 6000 sends the returned token to the server. Code 6002 does nothing at all.
                // Any other code falls back to the phone fragment and closes the dialog.
                if (code == 6000) {

                    HttpUtil.url("https://api.gamehost.example/mobile/appGame/oneClickLogin")
                            .add("loginToken", content)
                            .add("exID", DeviceUtils.getUniqueDeviceId(String.valueOf(System.currentTimeMillis())))
                            .add("mid", HSSDK.getMid())
                            .add("appId", HSSDK.getAppid())
                            .add("unionid", DeviceUtils.getUniqueDeviceId())
                            .post(new HttpCallBack() {
                                @Override
                                public void onSuccess(String data, String msg) {
                                    Gson gson = new Gson();
                                    HSUserInfo info = gson.fromJson(data, HSUserInfo.class);
                                    info.save("oneLogin");

                                    uploadData(info, "oneLogin", "1");

                                    HSSDK.getServerList();
                                    // Recorded only on this success path, which makes phoneClick
                                    // skip one-click on later taps.
                                    sharedPreferences.edit().putBoolean("isLogined", true).apply();
                                    // A password is shown in SaveFra only when the server returns
                                    // a non-null, non-empty one.
                                    if (info.getPassword() != null) {
                                        if (!info.getPassword().isEmpty()) {
                                            SaveFra.show(HSSDK.getA().getFragmentManager(), info.getShowName(), info.getPassword());
                                        }
                                    }

                                    if (loginDialogFra != null) {
                                        loginDialogFra.dismiss();
                                    }

                                    // Clears the anonymous flag that anyLogin sets, so one-click
                                    // accounts are not treated as guests.
                                    SPUtils.getInstance().put("isAnonymity", false, true);
                                }

                                @Override
                                public void getSdkLoginInfo(HSLoginInfo info) {
                                    super.getSdkLoginInfo(info);
                                    info.save();
                                    if (HSSDK.hsLoginCallBack != null) {
                                        HSSDK.hsLoginCallBack.onSuccess(info);
                                    }
                                    if (loginDialogFra != null) {
                                        loginDialogFra.dismiss();
                                    }


                                }

                                @Override
                                public void onFailed(String code, String msg, String data) {
                                    super.onFailed(code, msg, data);
                                    if (loginDialogFra != null) {
                                        loginDialogFra.dismiss();
                                    }
                                }
                            });
                } else if (code != 6002) {
                    if (isToast) {
                        CommonUtils.showToast("您暂不支持一键登录");
                    }
                    // phoneRegisterFragment is dereferenced here without a null check, so it must
                    // already exist; phoneClick creates it before calling oneLogin.
                    if (!phoneRegisterFragment.isAdded() && !phoneRegisterFragment.isVisible() && !phoneRegisterFragment.isRemoving()) {
                        phoneRegisterFragment.show(HSSDK.getA().getFragmentManager(), "phoneLogin");
                    }


                    if (loginDialogFra != null) {
                        loginDialogFra.dismiss();
                    }
                }


            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The game's callback is told about every dismissal, successful or not, before the base
        // class finishes dismissing.
        if (HSSDK.hsLoginCallBack != null) {
            HSSDK.hsLoginCallBack.onDismiss();
        }
        super.onDismiss(dialog);

    }

    /**
     * Shared by QQ (regType "4") and WeChat (regType "3"); the openID argument goes out as the
     * account field. Any regType other than "3" is saved and reported as QQ.
     */
    public void thirdPartPlatformLogin(String openID, String regType) {
        LogUtils.d("thirdPartPlatformLogin:" + openID);
        // regType: 0 游客模式 1 快速登录 2 手机登录 3 微信登录 4 QQ登录
        HttpUtil.url("https://api.gamehost.example/mobile/appGame/thirdLogin")
                .add("account", openID)
                .add("mid", HSSDK.getMid())
                .add("member", HSSDK.getMid())
                .add("appId", HSSDK.getAppid())
                .add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .add("regType", regType)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (loginDialogFra != null) {
                            // dismissAllowingStateLoss avoids an exception if the reply arrives
                            // after the activity saved its state.
                            loginDialogFra.dismissAllowingStateLoss();
                        }

                        Gson gson = new Gson();
                        HSUserInfo info = gson.fromJson(data, HSUserInfo.class);
                        if ("3".equals(regType)) {
                            info.save("weixin");
                        } else {
                            info.save("qq");
                        }
                        // Example: regType "3" saves under "weixin" and reports loginType
                        // "weChat"; "4" saves under "qq" and reports "QQ".
                        uploadData(info, "3".equals(regType) ? "weChat" : "QQ", regType);
                        HSSDK.getServerList();
                        SPUtils.getInstance().put("isAnonymity", false, true);
                    }

                    @Override
                    public void getSdkLoginInfo(HSLoginInfo info) {
                        // Here the dialog is closed before the login info is saved and passed to
                        // the game.
                        if (loginDialogFra != null) {
                            loginDialogFra.dismiss();
                        }
                        super.getSdkLoginInfo(info);
                        info.save();
                        if (HSSDK.hsLoginCallBack != null) {
                            HSSDK.hsLoginCallBack.onSuccess(info);
                        }
                    }
                });
    }

    private void toWechat() {
        // The API object is created and registered on every tap, replacing the field's previous
        // value.
        api = WXAPIFactory.createWXAPI(getActivity(), Constant.APP_ID, false);
        api.registerApp(Constant.APP_ID);

        // Stops with a toast when WeChat is not installed, so no auth request is sent.
        if (!api.isWXAppInstalled()) {
            CommonUtils.showToast("您的设备未安装微信客户端");
            return;
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // Requests user-info scope with a fixed state value that identifies this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_game";
        api.sendReq(req);
    }


    /**
     * Builds the one-click auth page as a dialog: the width comes from the screen's shorter side
     * converted to dp minus 60, and the height is fixed at 300. Example: if the short side
     * converts to 360, the dialog is 300 by 300. It adds three custom views: an app icon and name
     * header, a close icon and a bottom phone-login link.
     */
    private static JVerifyUIConfig getDialogPortraitConfig() {

        Display defaultDisplay = HSSDK.getA().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // 取屏幕短边作为弹窗宽度基准
        int realWidth = point.x > point.y ? HSUtil.px2dp(point.y) : HSUtil.px2dp(point.x);


        int dialogWidth = (realWidth) - 60;
        int dialogHeight = 300;
        int dialogOffsetX = 0;
        int dialogOffsetY = 0;
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setDialogTheme(dialogWidth, dialogHeight, dialogOffsetX, dialogOffsetY, false);


        //隐藏logo
        builder.setLogoHidden(true);
        //设置手机号码的offset
        builder.setNumFieldOffsetY(104)
                .setNumberColor(0xFF000000);//黑色
        //设置slogan的offset
        builder.setSloganOffsetY(135);
        // The text sizes and offsets below are numbers passed to the JVerification builder, laid
        // out from the top of the 300-high dialog except for the privacy offset, which counts from
        // the bottom.
        builder.setSloganTextColor(0xFFD0D0D9);//浅灰色

        //设置登陆按钮的offset
        builder.setLogBtnOffsetY(161);

        //设置协议栏相对于底部的offset
        builder.setPrivacyOffsetY(15);
        //设置checkbox的图片
        builder.setCheckedImgPath("cb_chosen");
        builder.setUncheckedImgPath("cb_unchosen");

        //设置号码颜色
        builder.setNumberColor(0xFF222328);


        //设置登陆按钮的背景图片
        builder.setLogBtnImgPath("shape_btn_normal");

        //设置默认勾选
        builder.setPrivacyState(true);
        builder.setLogBtnText("一键登录");

        //设置登陆按钮的宽高
        builder.setLogBtnHeight(40);
        builder.setLogBtnWidth(220);


        //设置协议文字颜色
        builder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);

        builder.setPrivacyText("登录即同意《", "", "", "》并授权" + AppUtils.getAppName() + "获取本机号码");


        // The checkbox is hidden and setPrivacyState(true) pre-checks it, so the user is not asked
        // to tick the terms before logging in.
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);

        builder.setPrivacyTextSize(10);//隐私条款文字大小

        /**顶部居中显示应用图标和应用名*/
        LinearLayout appInfoLayout = new LinearLayout(HSSDK.getA());
        RelativeLayout.LayoutParams appInfoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        appInfoParams.setMargins(0, ConvertUtils.dp2px(20), 0, 0);
        appInfoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        appInfoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        appInfoParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        appInfoLayout.setLayoutParams(appInfoParams);
        ImageView appIconView = new ImageView(HSSDK.getA());
        appIconView.setImageDrawable(AppUtils.getAppIcon());
        TextView appNameView = new TextView(HSSDK.getA());
        appNameView.setText(AppUtils.getAppName());
        appNameView.setTextSize(19);
        appNameView.setTextColor(0xff000000);
        appNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams appIconParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(58), ConvertUtils.dp2px(58));
        LinearLayout.LayoutParams appNameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The left margin of 8 is raw pixels, while the top margin is converted from dp.
        appNameParams.setMargins(8, ConvertUtils.dp2px(14), 0, 0);
        appInfoLayout.addView(appIconView, appIconParams);
        appInfoLayout.addView(appNameView, appNameParams);
        // The header is display-only: it is registered with false and no click callback.
        builder.addCustomView(appInfoLayout, false, null);

        /**创建关闭按钮的图片控件，增加到自定义布局*/
        ImageView closeImageView = new ImageView(HSSDK.getA());

        /**为图片控件增加布局控制,修改大小*/
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));
        btnParams.setMargins(0, ConvertUtils.dp2px(4), ConvertUtils.dp2px(4), 0);
        /**设置图片控件X方向处于父布局右侧*/
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        /**设置图片控件Y方向处于父布局顶部*/
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeImageView.setLayoutParams(btnParams);

        closeImageView.setImageResource(ResourceUtil.getDrawableId(HSSDK.getA().getApplicationContext(), "close"));
        builder.addCustomView(closeImageView, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // The close view reopens the login dialog only if it is not already attached,
                // visible or being removed, and then dismisses the phone fragment if one exists.
                if (!loginDialogFra.isAdded() && !loginDialogFra.isVisible() && !loginDialogFra.isRemoving()) {
                    loginDialogFra.show(HSSDK.getA().getFragmentManager(), "login");
                }
                if (phoneRegisterFragment != null) {
                    phoneRegisterFragment.dismiss();
                }
            }
        });


        /**创建一个文本作为其他登录放在底部按钮*/
        TextView textBottomView = new TextView(HSSDK.getA());
        /**text文本*/
        textBottomView.setText("手机号码登录");
        /**text文字颜色*/
        textBottomView.setTextColor(0xff000000);

        /**给控件设置宽高，这里用的是包裹内容*/
        RelativeLayout.LayoutParams btnBottomParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        /**设置控件居中*/
        btnBottomParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        /**增加布局到父布局下方*/
        btnBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        btnBottomParams.setMargins(0, 0, 0, ConvertUtils.dp2px(72));
        textBottomView.setLayoutParams(btnBottomParams);
        builder.addCustomView(textBottomView, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

                // Opens the phone fragment from the auth page; like the fallback branch, it relies
                // on phoneRegisterFragment already existing.
                if (!phoneRegisterFragment.isAdded() && !phoneRegisterFragment.isVisible() && !phoneRegisterFragment.isRemoving()) {
                    phoneRegisterFragment.show(HSSDK.getA().getFragmentManager(), "phoneLogin");
                }

            }
        });


        return builder.build();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // The static reference is taken only when it is null, so the first shown instance remains
        // the one that every static login callback dismisses.
        super.show(manager, tag);
        if (loginDialogFra == null) {
            loginDialogFra = this;
        }
    }


}
