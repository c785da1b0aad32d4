/*
 * Shows the SDK's login dialog, offering phone-code, account-password, carrier one-click and
 * WeChat/QQ login, and reports the outcome to HSSDK.hsLoginCallBack. onCreateView inflates the
 * layout and starts initData, whose HTTP callbacks fetch an automatic account and the list of
 * enabled login tabs before init binds the views and tries one-click login. Each login path posts
 * to a server endpoint. Its onSuccess stores HSUserInfo and login-type flags and fires analytics,
 * and its getSdkLoginInfo saves the HSLoginInfo, closes the dialog and calls the host callback.
 * Text typed in each tab is mirrored into String fields so tab switches can restore it, and the
 * static progressDialog and loginPageFragment are shared across instances.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.bytedance.applog.GameReportHelper;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.AppUtils;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.DeviceUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.LoginListData;
import com.telrotia.hssdk.entity.QQEntry;
import com.telrotia.hssdk.entity.QQUserInfo;
import com.telrotia.hssdk.entity.UnionId;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.HSUtil;
import com.telrotia.hssdk.notproguard.OnTencentResult;
import com.telrotia.hssdk.util.AESUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HSLog;
import com.telrotia.hssdk.util.ResourceUtil;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.ActionUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, checked-change and OnTencentResult listener, so every button, every tab
 * radio and the QQ activity result route back into methods of this one dialog; onClick tells the
 * buttons apart by comparing view ids.
 */
public class LoginPageFragment extends MyDiagFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnTencentResult {

    /**
     * Credentials for the automatic account, filled by initData from the AUTOACC preferences or by
     * initAutoAcc from the server; autoPwd is also overwritten by the password_quick watcher on
     * every edit.
     */
    private String autoAcc = "";
    private String autoPwd = "";
    /**
     * Mirror of the account tab's fields, kept current by the TextWatchers in init;
     * setLayoutChange writes these back into the EditTexts whenever the account tab is checked.
     */
    private String accAcc = "";
    private String accPwd = "";
    /**
     * Mirror of the phone tab's number and code fields, restored by setLayoutChange in the same
     * way when the phone tab is checked.
     */
    private String phoneAcc = "";
    private String phonePwd = "";
    private RadioButton quick_login, acc_login, phone_login, third_login;
    private RelativeLayout container_auto_login;
    private EditText account_quick, password_quick, account_acc, password_acc, account_phone, password_phone, quick_login_acc_1;
    private LinearLayout quick_container, acc_container, phone_container, container_forget_reg, oneKey_login_container,
            container_wx_qq, btn_qq, btn_wx, btn_kefu, btn_kefu_1, container_login;
    private ImageButton is_show_pwd, is_show_pwd_acc;
    private Button get_code, forget_pwd, goto_reg, btn_submit, oneKey_login;
    private TextView btn_xieyi, btn_xieyi_1;
    /**
     * Static so that the static showLoading and cancelLoading can reach it; each onCreateView
     * replaces it with a dialog built on HSSDK.getA(), and both helpers need it to be non-null
     * before they are called.
     */
    private static ProgressDialog progressDialog;
    private RegistPageFragment registerFragment;
    /**
     * Created on the first successful getCode and reused for later code requests; clearTimer
     * cancels it and drops it in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    private HSUserInfo currentUser;
    /**
     * Set by show() only while it is null; the account, registration and phone-code login paths
     * dismiss it and reset it to null on success, while the one-click path dismisses it without
     * clearing it.
     */
    public static LoginPageFragment loginPageFragment;
    private IWXAPI api;
    private Button btn_submit_1;
    private AgreementDialog agreementDialog;
    private Tencent mTencent;
    /**
     * Static copy of the hosting activity, assigned in onCreate.
     */
    private static Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Tencent instance per fragment, keyed by Constant.QQ_APP_ID; toQQ logs in through it
        // and result() forwards activity results to it.
        mTencent = Tencent.createInstance(Constant.QQ_APP_ID, getActivity());
        mContext = getActivity();
        // Back presses and outside taps cannot close the dialog, so in this class it goes away
        // through the dismiss calls in the login success handlers.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the dialog window's default background with a transparent one, so only the
        // inflated layout's own drawables show around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content view is installed,
        // which happens after onCreateView returns; the null checks cover the fragment being used
        // without a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The layout id is looked up by resource name through ResourceUtil, as are all view ids in
        // init. The root is kept in the view field because init, reached later from network
        // callbacks, reads it from there.
        view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "login_page"), container, false);
        // Starts the chain initData, then initAutoAcc or initLoginList, then init; init calls
        // showLoading, which reads the static progressDialog created on the lines right after this
        // call.
        initData();
        progressDialog = new ProgressDialog(HSSDK.getA());
        progressDialog.setMessage("加载中.....");
        progressDialog.setCancelable(false);

        //Init sdk
        JPushInterface.setDebugMode(true);
        // Debug mode is switched on before JPush is initialised with the hosting activity.
        JPushInterface.init(getActivity());

        // The JVerification init result is only logged; nothing here waits for it before preLogin
        // or oneLogin is called.
        JVerificationInterface.init(getActivity(), new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("sssssssssssss", "code = " + code + " msg = " + result);
            }
        });

        // Starts a number pre-fetch with a 5000 ms timeout; its result code and message are only
        // logged.
        JVerificationInterface.preLogin(getActivity(), 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String result) {
                //预取号结果返回
                LogUtils.eTag("ssssssssss", code, result);
            }
        });

        return view;
    }

    /**
     * Chooses the automatic credentials. With no saved auto_acc in the AUTOACC preferences it asks
     * the server for one; otherwise it uses the saved bindPhone when that is non-empty and
     * auto_acc when not, takes auto_pwd from the same store, and goes straight to initLoginList.
     * Example: auto_acc "u1" with an empty bindPhone gives autoAcc "u1".
     */
    private void initData() {
        currentUser = HSUserInfo.getCurrentUser();
        LogUtils.d(currentUser);
        SPUtils account = SPUtils.getInstance("AUTOACC", Context.MODE_PRIVATE);
        String auto_acc = account.getString("auto_acc");
        if (auto_acc.isEmpty()) {
            initAutoAcc();
        } else {
            if (account.getString("bindPhone", "").isEmpty()) {
                autoAcc = auto_acc;
            } else {
                autoAcc = account.getString("bindPhone", "");
            }

            autoPwd = account.getString("auto_pwd");
            initLoginList();
        }
    }

    /**
     * Refreshes three status fields after a login: the reply is parsed as HSUserInfo, only
     * mobile_bind_status, idcard_bind_status and message_count are copied onto the current user,
     * and the user is saved with an empty tag. A failed request leaves the stored user unchanged.
     */
    private void redPoint() {
        HttpUtil.url(Constant.LOGINGETVALID).post(new HttpCallBack() {

            @Override
            public void onSuccess(String data, String message) {
                LogUtils.d("data = " + data + ",message = " + message);
                Gson gson = new Gson();
                HSUserInfo hsUserInfo = gson.fromJson(data, HSUserInfo.class);
                HSUserInfo user = HSUserInfo.getCurrentUser();
                user.setMobile_bind_status(hsUserInfo.getMobile_bind_status());
                user.setIdcard_bind_status(hsUserInfo.getIdcard_bind_status());
                user.setMessage_count(hsUserInfo.getMessage_count());
                user.save("");
            }

            @Override
            public void onFailed(String code, String message, String data) {
            }
        });
    }

    /**
     * Fetches a fresh automatic name and password from the getRegInfo endpoint. On a JSON error
     * the fields keep their previous values, and both the success and the failure branch continue
     * to initLoginList, so the page is built in either case.
     */
    private void initAutoAcc() {
        HttpUtil.url("https://www.gamesdk.example/mobile/AppUser/getRegInfo").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String message) {
                LogUtils.d("data = " + data + ",message = " + message);
                try {
                    JSONObject object = new JSONObject(data);
                    autoAcc = object.getString("name");
                    autoPwd = object.getString("passWord");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                initLoginList();
            }

            @Override
            public void onFailed(String code, String message, String data) {
                LogUtils.d("code = " + code + "data = " + data + ",message = " + message);
                initLoginList();
            }
        });
    }

    /**
     * Loads which login tabs the server enables and passes them to init. Empty data becomes "{}",
     * and a missing or unreadable list key leaves list as "[]", so both reach init as an empty
     * list; a failed request also passes an empty list.
     */
    private void initLoginList() {
        HttpUtil.url("https://www.gamesdk.example/mobile/?ct=Login&ac=initLoginList").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String message) {
                if ("".equals(data)) {
                    data = "{}";
                }
                Gson gson = new Gson();
                String list = "[]";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    list = jsonObject.getString("list");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                List<LoginListData> loginListData = gson.fromJson(list, new TypeToken<List<LoginListData>>() {
                }.getType());
                // init reads this list by position: entries 0 to 3 control the quick, account,
                // phone and third-party tabs.
                init(view, loginListData);
            }

            @Override
            public void onFailed(String code, String message, String data) {
                LogUtils.d("code = " + code + "data = " + data + ",message = " + message);
                init(view, new ArrayList<>());
            }
        });
    }

    /**
     * Binds every view by resource name, wires the listeners, applies the server's tab flags,
     * selects the phone tab and then tries one-click login. It runs inside a network callback, so
     * the layout stays unbound until initLoginList gets an answer.
     */
    private void init(View view, List<LoginListData> loginListData) {
        quick_container = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "quick_container"));
        account_quick = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "quick_login_acc"));
        password_quick = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "quick_login_pwd"));
        // Keeps autoPwd equal to the quick-login password field after every edit.
        password_quick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                autoPwd = editable.toString();
            }
        });

        acc_container = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "acc_container"));
        account_acc = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "acc_login_acc"));
        password_acc = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "acc_login_pwd"));

        // These watchers copy each edit into accAcc, accPwd, phoneAcc and phonePwd;
        // setLayoutChange writes those fields back into the EditTexts on every tab change, so
        // without them a tab switch would replace typed text with stale values.
        account_acc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                accAcc = editable.toString();
            }
        });
        password_acc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                accPwd = editable.toString();
            }
        });
        phone_container = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "phone_container"));
        account_phone = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "login_acc"));
        password_phone = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "login_pwd"));

        // Same mirroring for the phone tab; the setText calls in setLayoutChange re-enter these
        // watchers but only store the same string again.
        account_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phoneAcc = editable.toString();
            }
        });
        password_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phonePwd = editable.toString();
            }
        });
        container_forget_reg = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "container_forget_reg"));

        quick_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_quick_login"));
        // Entries 0 to 2 hide their tab when status is not 1, and a list too short to reach an
        // index leaves that tab visible. Example: statuses [1, 0] keep quick visible, hide
        // account, and leave phone visible because there is no entry 2.
        if (loginListData.size() > 0)
            if (loginListData.get(0).getStatus() != 1) {
                quick_login.setVisibility(View.GONE);
            }


        acc_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_acc_login"));
        if (loginListData.size() > 1)
            if (loginListData.get(1).getStatus() != 1) {
                acc_login.setVisibility(View.GONE);
            }

        phone_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_phone_login"));
        if (loginListData.size() > 2)
            if (loginListData.get(2).getStatus() != 1) {
                phone_login.setVisibility(View.GONE);
            }

        // The third-party tab starts hidden and, unlike the others, is shown only when entry 3
        // exists with status 1, so an empty list keeps it hidden.
        third_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_third_login"));
        third_login.setVisibility(View.GONE);
        if (loginListData.size() > 3)
            if (loginListData.get(3).getStatus() == 1) {
                third_login.setVisibility(View.VISIBLE);
            }

        forget_pwd = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "forget_pwd"));
        goto_reg = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "goto_reg"));
        btn_submit = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_submit"));
        oneKey_login_container = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "oneKey_login_container"));
        // The phone tab is checked here before any OnCheckedChangeListener is attached below, so
        // no onCheckedChanged fires; setLayoutChange is called explicitly at the end of init
        // instead. The submit tag "phone" matches this default.
        phone_login.setChecked(true);
        btn_submit.setTag("phone");
        btn_xieyi = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_xieyi"));
        btn_kefu = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_kefu"));
        btn_kefu_1 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_kefu_1"));

        container_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "container_login"));

        btn_wx = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_wx"));
        btn_qq = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_qq"));
        container_wx_qq = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "container_wx_qq"));


        get_code = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "get_code"));
        is_show_pwd = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "is_show_pwd"));
        is_show_pwd_acc = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "is_show_pwd_acc"));
        oneKey_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "oneKey_login"));

        quick_login_acc_1 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "quick_login_acc_1"));
        container_auto_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "container_auto_login"));
        btn_xieyi_1 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_xieyi_1"));
        btn_submit_1 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_submit_1"));
        // Applies the CommonUtils input filters to the quick and phone password fields; the
        // account password field is not passed to them.
        CommonUtils.setEditTextInhibitInputSpace(password_quick);
        CommonUtils.setEditTextInhibitInputSpace(password_phone);
        CommonUtils.setEditTextInhibitInputSpeChat(password_quick);
        CommonUtils.setEditTextInhibitInputSpeChat(password_phone);
        btn_xieyi_1.setOnClickListener(this);
        btn_submit_1.setOnClickListener(this);


        // The toggles start in opposite states and onClick flips the state before choosing the
        // icon, so the first tap on is_show_pwd shows the quick password, while the first tap on
        // is_show_pwd_acc masks the account password.
        is_show_pwd.setSelected(false);
        is_show_pwd_acc.setSelected(true);
        is_show_pwd.setOnClickListener(this);
        is_show_pwd_acc.setOnClickListener(this);
        account_phone.setOnClickListener(this);
        password_phone.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
        goto_reg.setOnClickListener(this);
        get_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_xieyi.setOnClickListener(this);
        btn_kefu.setOnClickListener(this);
        btn_kefu_1.setOnClickListener(this);

        btn_wx.setOnClickListener(this);
        btn_qq.setOnClickListener(this);
        oneKey_login.setOnClickListener(this);

        // Only the account, phone and third-party radios report changes; each change recomputes
        // the whole layout in setLayoutChange.
        acc_login.setOnCheckedChangeListener(this);
        phone_login.setOnCheckedChangeListener(this);
        third_login.setOnCheckedChangeListener(this);
        // With the third-party tab hidden, the account and phone tabs get the
        // circle_only_left_bottom and circle_only_left_top backgrounds and 8 dp horizontal, 30 dp
        // vertical padding in place of their layout defaults.
        if (third_login.getVisibility() == View.GONE) {
            Drawable drawable = getResources().getDrawable(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "circle_only_left_bottom"));
            acc_login.setBackground(drawable);

            Drawable drawable1 = getResources().getDrawable(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "circle_only_left_top"));
            phone_login.setBackground(drawable1);

            acc_login.setPadding(HSUtil.dp2px(getActivity(), 8), HSUtil.dp2px(getActivity(), 30), HSUtil.dp2px(getActivity(), 8), HSUtil.dp2px(getActivity(), 30));
            phone_login.setPadding(HSUtil.dp2px(getActivity(), 8), HSUtil.dp2px(getActivity(), 30), HSUtil.dp2px(getActivity(), 8), HSUtil.dp2px(getActivity(), 30));
        }

        // setLayoutChange must run after every view above is bound, since it touches most of them.
        // oneLogin(false) then opens the one-click screen without a toast if the device cannot use
        // it, and its first step cancels the loading dialog shown here.
        setLayoutChange();

        showLoading();
        oneLogin(false);
    }

    /**
     * Derives visibility from which tab radio is checked. The account and phone blocks each show
     * their own container, restore the mirrored text and set btn_submit's tag, which onClick uses
     * to pick the login path; an unchecked tab is hidden with a white label, while the checked one
     * uses #FFA11A. The third-party block runs only while that tab is visible and swaps
     * container_login for the WeChat/QQ buttons.
     */
    private void setLayoutChange() {
        SPUtils.getInstance("AUTOACC", Context.MODE_PRIVATE);
        // Account tab checked: shows the forgot-password and register row and hides the one-key
        // container; unchecked does the reverse.
        if (acc_login.isChecked()) {
            container_login.setVisibility(View.VISIBLE);
            acc_container.setVisibility(View.VISIBLE);
            account_acc.setText(accAcc);
            password_acc.setText(accPwd);
            btn_submit.setTag("acc");
            acc_login.setTextColor(Color.parseColor("#FFA11A"));
            container_forget_reg.setVisibility(View.VISIBLE);
            oneKey_login_container.setVisibility(View.GONE);
        } else {
            container_forget_reg.setVisibility(View.GONE);
            oneKey_login_container.setVisibility(View.VISIBLE);
            acc_container.setVisibility(View.GONE);
            acc_login.setTextColor(Color.WHITE);
        }

        // The one-key button is visible only while the phone tab is checked.
        if (phone_login.isChecked()) {
            container_login.setVisibility(View.VISIBLE);
            phone_container.setVisibility(View.VISIBLE);
            account_phone.setText(phoneAcc);
            btn_submit.setTag("phone");
            password_phone.setText(phonePwd);
            phone_login.setTextColor(Color.parseColor("#FFA11A"));
            oneKey_login.setVisibility(View.VISIBLE);
        } else {
            oneKey_login.setVisibility(View.GONE);
            phone_container.setVisibility(View.GONE);
            phone_login.setTextColor(Color.WHITE);
        }

        // A hidden third-party tab skips this block entirely, so container_wx_qq keeps whatever
        // visibility it already had.
        if (third_login.getVisibility() == View.VISIBLE) {
            if (third_login.isChecked()) {
                third_login.setTextColor(Color.parseColor("#FFA11A"));
                container_login.setVisibility(View.GONE);
                container_wx_qq.setVisibility(View.VISIBLE);

            } else {
                third_login.setTextColor(Color.WHITE);
                container_wx_qq.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each branch below is a separate if on the clicked view's id, so one click runs every branch
     * whose id matches; all the ids come from views bound in init.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == btn_wx.getId()) {
            toWechat();
        }

        if (v.getId() == btn_qq.getId()) {
            toQQ();
        }

        // Toggles the quick password between visible and masked; the selected state is flipped
        // first and then decides both the icon and the input type.
        if (v.getId() == is_show_pwd.getId()) {
            is_show_pwd.setSelected(!is_show_pwd.isSelected());
            Drawable drawable = null;
            if (is_show_pwd.isSelected()) {
                drawable = getResources().getDrawable(ResourceUtil.getDrawableId(getActivity(), "show_pwd"));
                password_quick.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                drawable = getResources().getDrawable(ResourceUtil.getDrawableId(getActivity(), "hide_pwd"));
                password_quick.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            is_show_pwd.setImageDrawable(drawable);
            // Moves the cursor back to the end of the text after the input type change.
            password_quick.setSelection(password_quick.getText().toString().length());
        }

        if (v.getId() == is_show_pwd_acc.getId()) {
            is_show_pwd_acc.setSelected(!is_show_pwd_acc.isSelected());
            Drawable drawable2 = null;
            if (is_show_pwd_acc.isSelected()) {
                drawable2 = getResources().getDrawable(ResourceUtil.getDrawableId(getActivity(), "show_pwd"));
                password_acc.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                drawable2 = getResources().getDrawable(ResourceUtil.getDrawableId(getActivity(), "hide_pwd"));
                password_acc.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            is_show_pwd_acc.setImageDrawable(drawable2);
            password_acc.setSelection(password_acc.getText().toString().length());
        }

        // Submit is dispatched by its tag, which init and setLayoutChange set to "acc" or "phone";
        // the account path passes the current field text, and phoneLogin validates and reads the
        // fields itself.
        if (v.getId() == btn_submit.getId()) {
            if (btn_submit.getTag().toString().equals("auto")) {
                checkUserName();
            }

            if (btn_submit.getTag().toString().equals("acc")) {
                accountLogin(account_acc.getText().toString(), password_acc.getText().toString());
            }

            if (btn_submit.getTag().toString().equals("phone")) {
                phoneLogin();
            }
        }

        // Requests an SMS code. The number must be non-empty and exactly 11 characters; then a
        // getLoginBtn request is made, and only its success encrypts the number and calls getCode.
        // Example: a 10-character entry stops at the format toast without any request.
        if (v.getId() == get_code.getId()) {
            LogUtils.d("get_code onClick");
            String phone = account_phone.getText().toString();
            // Only the empty string passes both tests, and the text is not trimmed here, so a run
            // of spaces counts as non-empty.
            if (phone.equals("") && phone.length() <= 0) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("手机号码不能为空");
                return;
            }

            if (phone.length() != 11) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("手机号码格式错误");
                return;
            }
            showLoading();
            HttpUtil.url("https://www.gamesdk.example/mobile/activation/getLoginBtn").post(new HttpCallBack() {
                @Override
                public void onSuccess(String data, String message) {
                    cancelLoading();
                    // The AES key is the formatted Constant.SERVER_DATE followed by a fixed digit
                    // suffix; login builds its key the same way, so the code request and the login
                    // encrypt the number alike.
                    String aesP = CommonUtils.changeDate(Constant.SERVER_DATE) + "18300000";
                    Log.d("aesP", phone);
                    String aesStr = AESUtil.encrypt(aesP, phone);
                    getCode(aesStr);
                }

                @Override
                public void onFailed(String code, String message, String data) {
                    cancelLoading();
                }
            });

        }

        // One AgreementDialog is created lazily and reused; it is shown non-cancelable with the
        // agreement page address only when the activity exists and the dialog is not already
        // visible.
        if (v.getId() == btn_xieyi.getId() || v.getId() == btn_xieyi_1.getId()) {
            if (agreementDialog == null) {
                agreementDialog = new AgreementDialog();
            }

            if (getActivity() != null && !agreementDialog.isVisible()) {
                agreementDialog.setCancelable(false);
                agreementDialog.showAllowingStateLoss(getFragmentManager(), "", "https://www.gamesdk.example/agreement.html");
            }
        }

        // Both support buttons open the same service page in HSWebActivity with the title 客服.
        if (v.getId() == btn_kefu.getId() || v.getId() == btn_kefu_1.getId()) {
            /**
             * 客服
             * */
            HSWebActivity.start(getActivity(), "客服", "https://www.gamesdk.example/mobile/?ct=Login&ac=service");
        }

        // registerFragment is kept and reused; the added, visible and removing checks stop a
        // second show while it is still attached. It is shown through HSSDK.getA()'s fragment
        // manager, not through this fragment's.
        if (v.getId() == goto_reg.getId()) {
            if (registerFragment == null) {
                registerFragment = new RegistPageFragment();
            }

            if (registerFragment.isAdded() || registerFragment.isVisible() || registerFragment.isRemoving())
                return;

            registerFragment.show(HSSDK.getA().getFragmentManager(), "Reg");
        }

        // A manual tap passes true, so an unsupported result produces a toast.
        if (v.getId() == oneKey_login.getId()) {
            oneLogin(true);
        }

        // A new SetPwdPage is built on each tap and shown through HSSDK.getA()'s fragment manager.
        if (v.getId() == forget_pwd.getId()) {
            SetPwdPage setPwdPage = new SetPwdPage();
            if (setPwdPage.isAdded() || setPwdPage.isVisible() || setPwdPage.isRemoving())
                return;

            setPwdPage.show(HSSDK.getA().getFragmentManager(), "setPwdPage");
        }

        // Logs in with the stored auto_acc and auto_pwd from the AUTOACC preferences, not with
        // anything typed on screen; accountLogin rejects empty values with a toast.
        if (v.getId() == btn_submit_1.getId()) {
            SPUtils account = SPUtils.getInstance("AUTOACC", Context.MODE_PRIVATE);
            String acc = account.getString("auto_acc");
            String pwd = account.getString("auto_pwd");
            accountLogin(acc, pwd);
        }
    }

    /**
     * 游客检查用户名
     */
    private void checkUserName() {
        // Only a successful name check goes on to registration with the typed quick-login name and
        // password; no onFailed override is given here.
        HttpUtil.url("https://www.gamesdk.example/mobile/AppUser/checkUsername")
                .add("name", account_quick.getText().toString())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        accountReg(account_quick.getText().toString(), password_quick.getText().toString());
                    }
                });
    }

    /**
     * Registers a name and password with regByName after rejecting empty input. On success it
     * saves the user with login type 1, sets the shared loginType preference to 2, stores the
     * quick-login fields as the new auto credentials, and refreshes the server list and status
     * fields; getSdkLoginInfo then closes the dialog and calls the host.
     */
    private void accountReg(String acc, String pwd) {
        if (acc.equals("") && acc.length() <= 0) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("账号不能为空");
            return;
        }

        if (pwd.equals("") && pwd.length() <= 0) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("密码不能为空");
            return;
        }
        HttpUtil.url("https://www.gamesdk.example/mobile/AppUser/regByName")
                .add("appId", HSSDK.getAppid())
                .add("name", acc)
                .add("password", pwd)
                .add("mid", HSSDK.getMid())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // initViewData clears only the phone and account tab fields, so
                        // account_quick and password_quick still hold the values read below.
                        initViewData();
                        Gson gson = new Gson();
                        HSUserInfo hsUserInfo = gson.fromJson(data, HSUserInfo.class);
                        hsUserInfo.setLoginType(1);
                        SPUtils.getInstance().put("loginType", 2, true);
                        hsUserInfo.setPassword(password_quick.getText().toString());
                        hsUserInfo.save("1");
                        SPUtils account = SPUtils.getInstance("AUTOACC", Context.MODE_PRIVATE);
                        account.put("auto_acc", account_quick.getText().toString());
                        // These saved credentials are what btn_submit_1 and the next initData read
                        // back.
                        account.put("auto_pwd", password_quick.getText().toString(), true);
                        HSSDK.getServerList();

                        LogUtils.d(!account_quick.getText().toString().isEmpty() + ", " + !password_quick.getText().toString().isEmpty());
                        // SaveFra is asked to save the account only when both quick fields are
                        // non-empty.
                        if (!account_quick.getText().toString().isEmpty() && !password_quick.getText().toString().isEmpty()) {
                            SaveFra.saveAccInfo(hsUserInfo.getUserName(), hsUserInfo.getPassword());
                        }
                        redPoint();
                        SPUtils.getInstance().put("isAnonymity", false, true);
                        // A non-empty time must be a decimal integer, since parseInt throws on
                        // anything else; with it, checkBindPhones runs with last argument 0 and
                        // the handler returns. An empty time skips that call.
                        if (!hsUserInfo.getTime().isEmpty()) {
                            LoginDialogFra.checkBindPhones(HSSDK.getA(), HSSDK.getA().getFragmentManager(), Integer.parseInt(hsUserInfo.getTime()), 0);
                            return;
                        }

                    }

                    // Saves the login info, dismisses and clears the shared loginPageFragment,
                    // then hands the info to the host callback when one is registered.
                    @Override
                    public void getSdkLoginInfo(HSLoginInfo hsLoginInfo) {
                        super.getSdkLoginInfo(hsLoginInfo);
                        hsLoginInfo.save();
                        if (loginPageFragment != null) {
                            loginPageFragment.dismiss();
                            loginPageFragment = null;
                        }
                        if (HSSDK.hsLoginCallBack != null) {
                            HSSDK.hsLoginCallBack.onSuccess(hsLoginInfo);
                        }
                    }
                });
    }

    /**
     * Logs in with a name and password, sending acc as both name and account. On success the user
     * is stored with login type 2 and the given password, the shared loginType preference is also
     * 2, and a non-empty time leads to checkBindPhones as in registration.
     */
    private void accountLogin(String acc, String pwd) {
        if (acc.equals("") && acc.length() <= 0) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("账号不能为空");
            return;
        }

        if (pwd.equals("") && pwd.length() <= 0) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("密码不能为空");
            return;
        }

        HttpUtil.url("https://www.gamesdk.example/mobile/appGame/mobileLogin")
                .add("appId", HSSDK.getAppid())
                .add("name", acc)
                .add("account", acc)
                .add("password", pwd)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        initViewData();
                        Gson gson = new Gson();
                        HSUserInfo hsUserInfo = gson.fromJson(data, HSUserInfo.class);
                        SPUtils.getInstance().put("isAnonymity", false, true);
                        hsUserInfo.setLoginType(2);
                        hsUserInfo.setPassword(pwd);
                        hsUserInfo.save("1");
                        HSSDK.getServerList();
                        SPUtils.getInstance().put("loginType", 2, true);
                        redPoint();

                        if (!hsUserInfo.getTime().isEmpty()) {
                            LoginDialogFra.checkBindPhones(HSSDK.getA(), HSSDK.getA().getFragmentManager(), Integer.parseInt(hsUserInfo.getTime()), 0);
                            return;
                        }
                    }

                    // Same completion as registration: save the info, close and clear the shared
                    // dialog, notify the host.
                    @Override
                    public void getSdkLoginInfo(HSLoginInfo hsLoginInfo) {
                        super.getSdkLoginInfo(hsLoginInfo);
                        hsLoginInfo.save();
                        if (loginPageFragment != null) {
                            loginPageFragment.dismiss();
                            loginPageFragment = null;
                        }
                        if (HSSDK.hsLoginCallBack != null) {
                            HSSDK.hsLoginCallBack.onSuccess(hsLoginInfo);
                        }
                    }
                });
    }

    /**
     * 手机号登录
     */
    private void phoneLogin() {
        // Validation works on trimmed text: an empty number, a length other than 11, then an empty
        // code each stop with their own toast before login runs. Example: a 12-digit entry fails
        // the length test.
        String phone = account_phone.getText().toString().trim();
        String code = password_phone.getText().toString().trim();
        if (phone.equals("") && phone.length() <= 0) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("手机号不正确");
            return;
        }
        if (code.equals("") && code.length() <= 0) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        login();
    }

    /**
     * 登录
     */
    private void login() {
        // The keyboard is hidden first; hideKey needs a focused view in the dialog.
        hideKey();
        // The fields are read again here without trimming, and the number is encrypted with the
        // same date-based key as in the code request.
        String phone = account_phone.getText().toString();
        String code = password_phone.getText().toString();
        String aesP = CommonUtils.changeDate(Constant.SERVER_DATE) + "18300000";
        String aesStr = AESUtil.encrypt(aesP, phone);
        Log.d("aesP", phone + "==" + aesStr);
        showLoading();
        // getLoginBtn is called first and only its success proceeds to goLogin; a failure just
        // hides the loading dialog.
        HttpUtil.url("https://www.gamesdk.example/mobile/activation/getLoginBtn").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String message) {
                goLogin(aesStr, code, phone);
                cancelLoading();
            }

            @Override
            public void onFailed(String code, String message, String data) {
                cancelLoading();
            }
        });
    }

    /**
     * Sends the encrypted number, the typed code and isPass 1 to sdkMobileLogin. On success the
     * user is saved with tag "2" and login type 3 and the shared loginType becomes 1; when reg is
     * "1" the typed number and returned password go to SaveFra and registration is reported to
     * each enabled analytics SDK. Failures show the server message.
     */
    private void goLogin(String aesPhone, String code, String typedPhone) {
        showLoading();
        HttpUtil.url("https://www.gamesdk.example/mobile/appGame/sdkMobileLogin")
                .add("appId", HSSDK.getAppid())
                .add("mobile", aesPhone)
                .add("vcode", code)
                .add("isPass", 1)
                .add("mid", HSSDK.getMid())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        cancelLoading();
                        initViewData();
                        Gson gson = new Gson();
                        HSUserInfo info = gson.fromJson(data, HSUserInfo.class);
                        info.setLoginType(3);
                        info.save("2");
                        HSSDK.getServerList();
                        redPoint();
                        SPUtils.getInstance().put("loginType", 1, true);
                        // Only a reg value of "1" triggers the saved-account step and the
                        // registration reports below.
                        if ("1".equals(info.getReg())) {
                            //Save accInfo
                            if (info.getPassword() != null && !info.getPassword().isEmpty()) {
                                SaveFra.saveAccInfo(typedPhone, info.getPassword());
                            }
                            // Each report is gated by its own boolean in the SPUtils default
                            // store; isGDT is read without an explicit default, the others with
                            // false.
                            if (SPUtils.getInstance().getBoolean("isGDT")) {
                                ActionUtils.onLogin("mobileReg", true);
                            }

                            if (SPUtils.getInstance().getBoolean("isJRTT", false)) {
                                HSLog.i("toutiao sdk reg start... mobile");
                                GameReportHelper.onEventRegister("mobile", true);
                                HSLog.i("toutiao sdk reg end... mobile");

                                // Besides the local event, the activation endpoint receives the
                                // uid, mid, app id and reg_type "mobile"; only its success is
                                // logged.
                                HttpUtil.url("https://www.gamesdk.example/mobile/toutiao/activate")
                                        .add("uid", HSUserInfo.getCurrentUser().getUid())
                                        .add("mid", HSSDK.getMid())
                                        .add("gid", HSSDK.getAppid())
                                        .add("type", "reg")
                                        .add("reg_type", "mobile")
                                        .post(new HttpCallBack() {
                                            @Override
                                            public void onSuccess(String data, String message) {
                                                LogUtils.d("TeaLog:reg_type success");
                                            }
                                        });
                            }

                            if (SPUtils.getInstance().getBoolean("isKS",false)) {
                                HSLog.i("kuaishou sdk LoginPageFragment reg start... mobile");
                                TurboAgent.onRegister();
                                HSLog.i("kuaishou sdk LoginPageFragment reg end... mobile");
                            }
                        }
                        // Also closes LoginDialogFra's static instance when one exists.
                        if (LoginDialogFra.loginDialogFra != null) {
                            LoginDialogFra.loginDialogFra.dismiss();
                        }
                        SPUtils.getInstance().put("isAnonymity", false, true);
                    }

                    @Override
                    public void onFailed(String code, String message, String data) {
                        cancelLoading();
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void getSdkLoginInfo(HSLoginInfo hsLoginInfo) {
                        super.getSdkLoginInfo(hsLoginInfo);
                        cancelLoading();
                        hsLoginInfo.save();
                        if (loginPageFragment != null) {
                            loginPageFragment.dismiss();
                            loginPageFragment = null;
                        }
                        if (HSSDK.hsLoginCallBack != null) {
                            HSSDK.hsLoginCallBack.onSuccess(hsLoginInfo);
                        }
                    }
                });
    }

    /**
     * Opens the carrier one-click login screen with the custom dialog config for both
     * orientations. Result code 6000 sends the returned token and two device ids to oneClickLogin;
     * any code other than 6000 and 6002 shows a toast only when isToast is true, and 6002 is
     * silent. init calls it with false and the one-key button with true.
     */
    public void oneLogin(boolean isToast) {
        cancelLoading();
        // isLogined is written to the HSSDK preferences file, which is separate from the SPUtils
        // stores used for the other flags.
        final SharedPreferences sPreferences = HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);
        // getDialogPortraitConfig builds a new builder and new views on every call, so the two
        // arguments are separate config objects with the same settings.
        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(), getDialogPortraitConfig());
        JVerificationInterface.loginAuth(HSSDK.getActivity(), true, new VerifyListener() {
            @Override
            public void onResult(int i, String loginToken, String s1) {
                LogUtils.eTag("JVerification ssssssssss", i, loginToken, s1);
                if (i == 6000) {
                    // exID is the unique device id computed with the current time in milliseconds
                    // passed as its argument, and unionid is the same helper called with no
                    // argument.
                    String url = "https://www.gamesdk.example/mobile/appGame/oneClickLogin";

                    //发送SDK服务器，登录上激活
                    HttpUtil.url(url)
                            .add("loginToken", loginToken)
                            .add("exID", DeviceUtils.getUniqueDeviceId(String.valueOf(System.currentTimeMillis())))
                            .add("mid", HSSDK.getMid())
                            .add("appId", HSSDK.getAppid())
                            .add("unionid", DeviceUtils.getUniqueDeviceId())
                            .post(new HttpCallBack() {
                                @Override
                                public void onSuccess(String data, String message) {
                                    Gson gson = new Gson();
                                    HSUserInfo info = gson.fromJson(data, HSUserInfo.class);
                                    // Tag "2" is the same save tag the phone-code login uses;
                                    // uploadData gets regType "1", which touTiaoRegType maps to
                                    // the oneLoginReg event.
                                    info.save("2");
                                    //一键登录成功
                                    uploadData(info, "oneLogin", "1");
                                    HSSDK.getServerList();
                                    SPUtils.getInstance().put("loginType", 1, true);
                                    sPreferences.edit().putBoolean("isLogined", true).apply();
                                    if (info.getPassword() != null && !info.getPassword().isEmpty()) {
                                        // When the server returns a password, SaveFra is shown
                                        // with the display name and that password.
                                        SaveFra.show(HSSDK.getA().getFragmentManager(), info.getShowName(), info.getPassword());
                                    }
                                    SPUtils.getInstance().put("isAnonymity", false, true);
                                    LogUtils.d("一键登录成功");
                                    // Here the shared instance is dismissed but not set to null.
                                    if (loginPageFragment != null) {
                                        LogUtils.d("一键登录成功隐藏界面");
                                        loginPageFragment.dismiss();
                                    }
                                }

                                @Override
                                public void getSdkLoginInfo(HSLoginInfo hsLoginInfo) {
                                    super.getSdkLoginInfo(hsLoginInfo);
                                    hsLoginInfo.save();
                                    if (HSSDK.hsLoginCallBack != null) {
                                        HSSDK.hsLoginCallBack.onSuccess(hsLoginInfo);
                                    }
                                }

                                @Override
                                public void onFailed(String code, String message, String data) {
                                    super.onFailed(code, message, data);
                                }
                            });
                } else if (i != 6002) {
                    if (isToast) {
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("您暂不支持一键登录");
                    }
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {
            }
        });
    }

    /**
     * Calls EditText.setShowSoftInputOnFocus(true) through reflection; any exception, such as the
     * method being absent, is swallowed.
     */
    private void disableShowInput(EditText editText) {
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus",
                    new Class[]{boolean.class});
            method.setAccessible(true);
            method.invoke(editText, true);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Any checked-state change, including the one from a radio becoming unchecked, rebuilds the
     * layout from the states of all radios.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setLayoutChange();
    }

    /**
     * Logs in through the thirdLogin endpoint with params, a JSON string of the third-party user,
     * and regType; "3" is treated as WeChat and any other value as QQ when saving and reporting,
     * and the QQ listener passes "4". The mid goes under both mid and member, and device is the
     * manufacturer and model joined by a space.
     */
    public void thirdPartPlatformLogin(String params, String regType) {
        HttpUtil.url("https://www.gamesdk.example/mobile/appGame/thirdLogin")
                .add("account", params)
                .add("mid", HSSDK.getMid())
                .add("member", HSSDK.getMid())
                .add("isPass", 1)
                .add("appId", HSSDK.getAppid())
                .add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                .add("regType", regType).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String message) {
                if (LoginPageFragment.this != null) {
                    // The dialog is closed as soon as the reply arrives, before the user is parsed
                    // and saved.
                    LoginPageFragment.this.dismiss();
                }
                Gson gson = new Gson();
                final HSUserInfo user = gson.fromJson(data, HSUserInfo.class);
                user.save("3".equals(regType) ? "weixin" : "qq");
                uploadData(user, "3".equals(regType) ? "weChat" : "QQ", regType);
                HSSDK.getServerList();
                // A non-empty time leads to checkBindPhones with last argument 1, and it must
                // parse as a decimal integer.
                if (!user.getTime().isEmpty()) {
                    LoginDialogFra.checkBindPhones(HSSDK.getA(), HSSDK.getA().getFragmentManager(), Integer.parseInt(user.getTime()), 1);
                }
                SPUtils.getInstance().put("isAnonymity", false, true);
            }

            @Override
            public void getSdkLoginInfo(HSLoginInfo hsLoginInfo) {
                if (LoginPageFragment.this != null) {
                    LoginPageFragment.this.dismiss();
                }
                super.getSdkLoginInfo(hsLoginInfo);
                hsLoginInfo.save();
                if (HSSDK.hsLoginCallBack != null) {
                    HSSDK.hsLoginCallBack.onSuccess(hsLoginInfo);
                }
            }
        });
    }

    /**
     * Sends login or registration events to each analytics SDK whose preference flag is set;
     * user.getReg() is compared with "1" in each enabled branch, so it must not be null there.
     * Example: loginType "QQ" with reg "1" and isGDT set gives onRegister("QQReg"), and with any
     * other reg onLogin("QQ").
     */
    private static void uploadData(HSUserInfo user, String loginType, String regType) {
        if (SPUtils.getInstance().getBoolean("isGDT")) {
            if (user.getReg().equals("1")) {
                ActionUtils.onRegister(loginType + "Reg", true);
            } else {
                ActionUtils.onLogin(loginType, true);
            }
        }
//      上报注册gism
        if (SPUtils.getInstance().getBoolean("isGism",false) && user.getReg().equals("1")) {

            // 上报注册
            if (SPUtils.getInstance().getBoolean("isACT",false)) {
                GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                        .isRegisterSuccess(true)    //注册是否成功
                        .registerType(loginType)  //注册的方式类型
                        .build());
            } else {
                // The first registration report launches Gism, sets isACT so later reports take
                // the direct branch, and posts the register event 1000 ms later on a Handler bound
                // to the calling thread's Looper, so that thread must have one.
                GismSDK.onLaunchApp();
                SPUtils.getInstance().put("isACT",true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                                .isRegisterSuccess(true)    //注册是否成功
                                .registerType(loginType)  //注册的方式类型
                                .build());
                    }
                }, 1000);
            }
        }

        // Registration is forwarded to touTiaoRegType with the raw regType code.
        if (SPUtils.getInstance().getBoolean("isJRTT",false)) {
            if (user.getReg().equals("1")) {
                touTiaoRegType(regType);
            }
        }

        if (SPUtils.getInstance().getBoolean("isKS",false) && user.getReg().equals("1")) {
            HSLog.i("kuaishou sdk LoginPageFragment reg start...");
            TurboAgent.onRegister();
            HSLog.i("kuaishou sdk LoginPageFragment reg end...");
        }
    }


    /**
     * Sends a registration event only when Constant.JRTTAPPIDREG is the string "true". Codes "0"
     * to "4" map to event names, and any other code sends no local event but still posts the
     * activation request with the raw code; e.g. "3" gives the wechat event and reg_type "3". The
     * uid comes from HSUserInfo.getCurrentUser(), which the callers in this class save just before
     * this runs.
     */
    public static void touTiaoRegType(String reg_type) {

        if (Constant.JRTTAPPIDREG.equals("true")) {
            Log.e("TeaLog","今日 open jrtt reg");
            switch (reg_type) {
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
                default:
                    break;
            }

            //推送今日 reg_type
            HttpUtil.url("https://www.gamesdk.example/mobile/toutiao/activate")
                    .add("uid", HSUserInfo.getCurrentUser().getUid())
                    .add("mid", HSSDK.getMid())
                    .add("gid", HSSDK.getAppid())
                    .add("type", "reg")
                    .add("reg_type", reg_type)
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String message) {
                            LogUtils.d("TeaLog:reg_type success");
                        }
                    });

        } else {
            Log.e("TeaLog","今日 close jrtt reg");
        }

    }

    /**
     * Creates and registers a WeChat API object on every tap. Without the WeChat app a toast is
     * shown; otherwise an auth request with scope snsapi_userinfo and a fixed state string is
     * sent, and this method does not wait for the reply.
     */
    private void toWechat() {
        api = WXAPIFactory.createWXAPI(getActivity(), Constant.APP_ID, false);
        api.registerApp(Constant.APP_ID);

        if (!api.isWXAppInstalled()) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login_game";
            api.sendReq(req);
        }
    }

    private void toQQ() {
        //qq平台登录
        if (mTencent.isSessionValid()) {
            // An active QQ session is logged out first, so the following check finds it invalid
            // and login opens a new authorisation with scope all.
            mTencent.logout(getActivity());
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(getActivity(), "all", iUiListener);
        }
    }

    /**
     * Handles the QQ login result in three steps: the token response gives access_token and
     * openid, get_user_info fills a QQUserInfo, and the me endpoint with unionid=1 supplies the
     * unionid; the combined user is serialised to JSON and sent to thirdPartPlatformLogin with
     * regType "4". Only success callbacks continue, so a failed request stops the chain.
     */
    private final IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

            Gson gson = new Gson();
            QQEntry qqEntry = gson.fromJson(o.toString(), QQEntry.class);
            String url = "https://graph.qq.com/user/get_user_info?access_token=" + qqEntry.getAccess_token() + "&oauth_consumer_key=" + Constant.QQ_APP_ID + "&openid=" + qqEntry.getOpenid();
            LogUtils.d("qq callback + " + qqEntry.getOpenid());
            HttpUtil.url(url).get(new HttpCallBack() {
                @Override
                public void onSuccess(String data, String message) {
                    QQUserInfo userInfo = gson.fromJson(data, QQUserInfo.class);
                    userInfo.setOpenid(qqEntry.getOpenid());

                    LogUtils.d("qq callback onSuccess + " + qqEntry.getOpenid());

                    HttpUtil.url("https://graph.qq.com/oauth2.0/me?access_token=" + qqEntry.getAccess_token() + "&unionid=1").get(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data1, String message) {
                            // The me endpoint wraps its JSON as a callback call; removing
                            // "callback(" and ");" leaves the object, e.g.
                            // callback({"unionid":"u"}); becomes {"unionid":"u"}, and any spaces
                            // left around it are skipped by Gson.
                            String qq = data1.replace("callback(", "").replace(");", "");
                            UnionId unionId = gson.fromJson(qq, UnionId.class);
                            userInfo.setUnionid(unionId.getUnionid());
                            thirdPartPlatformLogin(gson.toJson(userInfo), "4");

                        }
                    });
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            // Errors are only logged and cancellation is ignored, so the login dialog stays open
            // in both cases.
            LogUtils.d("ooo" + uiError);
        }

        @Override
        public void onCancel() {
        }
    };


    /**
     * Activity results arrive here through OnTencentResult and are handed to Tencent with
     * iUiListener, which is how its onComplete gets called.
     */
    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        LogUtils.d("qq  result");
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideKey() {
        // getCurrentFocus must return a view; with no focused view in the dialog this line throws
        // a NullPointerException.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Sends the encrypted number to sendSdkLoginCode and shows the server message either way. On
     * success the single countdown timer is created on first use and started, locking get_code for
     * 60 seconds with one tick per second.
     */
    private void getCode(String aesStr) {
        HttpUtil.url("https://www.gamesdk.example/mobile/?ct=sendCode&ac=sendSdkLoginCode")
                .add("mobile", aesStr)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        Log.e("aesP2", data + "==" + message);
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(message);
                        if (myCountDownTimer == null) {
                            //60秒，1秒钟一个周期

                            myCountDownTimer = new MyCountDownTimer(60000, 1000);
                        }
                        myCountDownTimer.start();
                        cancelLoading();
                    }

                    @Override
                    public void onFailed(String code, String message, String data) {
                        Log.e("aesP2", data + "==" + message);
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(message);
                        cancelLoading();
                    }
                });
    }

    /**
     * 倒计时类
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总计时时常
         * @param countDownInterval 时间间隔 (每隔多久收到一次回调)
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            //调用父类
            super(millisInFuture, countDownInterval);
        }

        //回调1 --- 完成一个周期时候的回调
        @Override
        public void onTick(long millisUntilFinished) {
            //更新时长显示
            get_code.setText((millisUntilFinished / 1000) + "秒");
            // Each tick shows the whole seconds left and keeps the button disabled; e.g. 42500 ms
            // remaining shows 42秒.
            get_code.setEnabled(false);
        }

        //回调2 --- 结束时候的回调
        @Override
        public void onFinish() {
            // The button is touched only while the fragment is still added, since the timer can
            // finish after the fragment has left its activity.
            if (isAdded()) {
                get_code.setText("重新获取");
                get_code.setEnabled(true);
            }
        }
    }

    /**
     * Cancels and drops the countdown so no further ticks reach get_code; onDestroy calls it.
     */
    private void clearTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onTick from writing to get_code after the fragment is
        // destroyed.
        clearTimer();
        Log.e("onDestroy", "onDismiss");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "onDismiss");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e("onDismiss", "onDismiss");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("onDestroyView", "onDismiss");
    }

    /**
     * Static helpers over the shared progressDialog: they show only when hidden and cancel only
     * when showing, so repeated calls change nothing, but progressDialog must already have been
     * created by onCreateView.
     */
    public static void showLoading() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static void cancelLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Records the first shown instance in loginPageFragment; while it is non-null, a later
     * instance shown here does not replace it, so the login handlers would dismiss the earlier
     * one.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (loginPageFragment == null) {
            loginPageFragment = this;
        }
        super.show(manager, tag);
    }

    /**
     * Clears the phone and account tab fields; their watchers then reset phoneAcc, phonePwd,
     * accAcc and accPwd to empty as well.
     */
    private void initViewData() {
        account_phone.setText("");
        password_phone.setText("");
        account_acc.setText("");
        password_acc.setText("");
    }

    /**
     * Builds the one-click screen config from HSSDK.getA()'s display size. In landscape (x greater
     * than y) the dialog width is the height passed through px2dp, in portrait it is the width
     * passed through px2dp minus 60, and the height is 300 in both; e.g. a px2dp result of 360 in
     * portrait gives a width of 300.
     */
    private static JVerifyUIConfig getDialogPortraitConfig() {
        // 弹窗竖屏设置
        Display defaultDisplay = HSSDK.getA().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size); //获取屏幕宽、高用
        JVerifyUIConfig.Builder builder;
        if (size.x > size.y) {

            int widthDp = HSUtil.px2dp(size.y);
            builder = new JVerifyUIConfig.Builder().setDialogTheme(widthDp, 300, 0, 0, false);
        } else {
            int widthDp = HSUtil.px2dp(size.x);
            builder = new JVerifyUIConfig.Builder().setDialogTheme(widthDp - 60, 300, 0, 0, false);
        }
        // The number field sits at offset 22 * 4 + 16 = 104, above the slogan at 135 and the login
        // button at 161. The privacy line reads 登录即同意《…》并授权 plus the app name and 获取本机号码, with its
        // checkbox hidden and the privacy state preset to true.
        builder.setLogoHidden(true)
                .setNumFieldOffsetY(22 * 4 + 16)
                .setNumberColor(0xFF000000)
                .setSloganOffsetY(135)
                .setSloganTextColor(0xFF8E8E8E)
                .setSloganTextSize(10)
                .setLogBtnOffsetY(161)
                .setPrivacyOffsetY(15)
                .setCheckedImgPath("cb_chosen")
                .setUncheckedImgPath("cb_unchosen")
                .setNumberColor(0xFF1B1E2F)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setPrivacyState(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(40)
                .setLogBtnWidth(220)
                .setAppPrivacyColor(0xFF8E8E8E, 0xFF4C93FF)
                .setPrivacyText("登录即同意《", "", "", "》并授权" + AppUtils.getAppName() + "获取本机号码")
                .setPrivacyCheckboxHidden(true)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyTextSize(10)
        ;
        // A logo container aligned to the top centre with a 20 dp top margin is added as a
        // non-clickable custom view holding the 58 dp logo_plat image.
        LinearLayout logoLayout = new LinearLayout(HSSDK.getA());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(0, ConvertUtils.dp2px(20), 0, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlp.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        logoLayout.setLayoutParams(rlp);


        ImageView logoImg = new ImageView(HSSDK.getA());
        logoImg.setImageDrawable(HSSDK.getA().getDrawable(ResourceUtil.getDrawableId(HSSDK.getA().getApplicationContext(), "logo_plat")));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(58), ConvertUtils.dp2px(58));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(8, ConvertUtils.dp2px(14), 0, 0);
        logoLayout.addView(logoImg, layoutParams);

        builder.addCustomView(logoLayout, false, null);

        // The 选择其他登录方式 text sits centred, 72 dp above the bottom, as a clickable custom view whose
        // callback only closes the one-click screen through dismissLoginAuthActivity and logs the
        // result.
        TextView textView = new TextView(HSSDK.getA());
        textView.setText("选择其他登录方式");
        textView.setTextColor(Color.parseColor("#FFA11A"));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lp1.setMargins(0, 0, 0, ConvertUtils.dp2px(72));
        textView.setLayoutParams(lp1);


        builder.addCustomView(textView, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                    @Override
                    public void onResult(int i, String s) {
                        LogUtils.d("[dismissLoginAuthActivity] code = " + i + " desc = " + s);
                    }
                });
            }
        });

        return builder.build();
    }
}
