/*
 * Runs the phone-number registration and login page inside the login dialog. The user types a
 * phone number, ticks the agreement box and asks for an SMS code, then submits. Asking for a code
 * goes through checkPhoneAndGetCode, a getLoginBtn request, AES encryption of the number and
 * getCode, which starts a 60-second countdown on the button. Submitting goes through phoneLogin
 * validation, login, another getLoginBtn request and goLogin, which saves the user, refreshes
 * status through redPoint, may report the registration and closes the dialog. The agreement flag
 * is kept in UserLoginDao and mirrored on the checkbox, and most requests show and cancel the
 * shared LoginDiagFragmentWin loading spinner.
 */
package com.telrotia.hssdk.view.login;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.GameReportHelper;
import com.google.gson.Gson;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.Captcha;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.AESUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HSLog;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.db.UserLoginDao;
import com.telrotia.hssdk.view.AgreementDialog;
import com.telrotia.hssdk.view.SaveFra;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.ActionUtils;

/**
 * Listens to its own clicks; onClick dispatches by comparing the clicked view's id with each child
 * widget's id.
 */
public class RegistPage extends LinearLayout implements View.OnClickListener {
    private  TextView page_tv_submit_regist,page_tv_xieyi_regist;
    private Captcha captchas;
    private Activity mContext;
    private Button page_btn_getCode;//验证码按钮
    /**
     * Created on the first successful code request and reused after that; clearTimer cancels it
     * and sets it back to null.
     */
    private MyCountDownTimer myCountDownTimer;
    private EditText page_edit_code, page_edit_phone_regist;
    private CheckBox page_check_box;
    private LinearLayout ll_chek_regin;
    /**
     * Created lazily on the first agreement click and kept, so later clicks reuse the same dialog
     * instance.
     */
    private AgreementDialog agreementDialog;
    /**
     * The layout is inflated by resource name with a null root, so addView attaches it with this
     * LinearLayout's default layout params.
     */
    public RegistPage(Activity activity) {
        super(activity);
        mContext = activity;
        View view = inflate(getContext(),
                ResourceUtil.getLayoutId(getContext().getApplicationContext(), "page_regist_info"),
                null);
        init(view);
        addView(view);
    }

    /**
     * Uses this page's window token, so it only has an effect while the page is attached to a
     * window.
     */
    public void hideKey() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    /**
     * Looks up every child by resource name, registers this page as the click listener, then
     * styles the checkbox from the persisted agreement flag.
     */
    private void init(View view) {
        page_tv_xieyi_regist = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_xieyi_regist"));
        page_tv_submit_regist = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_submit_regist"));
        page_btn_getCode = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_btn_getCode"));
        page_edit_code = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_edit_code"));
        page_edit_phone_regist = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_edit_phone_regist"));
        page_check_box = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_check_box"));
        ll_chek_regin = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "ll_chek_regin"));
        // Starts unchecked; the stored-flag branch below overrides this straight away.
        page_check_box.setChecked(false);
        page_tv_submit_regist.setOnClickListener(this);
        page_check_box.setOnClickListener(this);
        page_btn_getCode.setOnClickListener(this);
        page_tv_xieyi_regist.setOnClickListener(this);
        ll_chek_regin.setOnClickListener(this);
        // Checked state uses the gouxuan_xieyi background at 14dp square, and unchecked uses
        // circle_gray_stroke_1 at 10dp; onClick and notfionUi apply the same pairs.
        if (UserLoginDao.getInstance(getContext()).isArgeexy()){
            page_check_box.setChecked(true);
            page_check_box.setBackground(getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "gouxuan_xieyi")));
            ViewGroup.LayoutParams params =  page_check_box.getLayoutParams();
            params.height=ConvertUtils.dp2px(14);
            params.width=ConvertUtils.dp2px(14);
            page_check_box.setLayoutParams(params);
        }else {
            page_check_box.setChecked(false);
            page_check_box.setBackground(getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "circle_gray_stroke_1")));
            ViewGroup.LayoutParams params =  page_check_box.getLayoutParams();
            params.height=ConvertUtils.dp2px(10);
            params.width=ConvertUtils.dp2px(10);
            page_check_box.setLayoutParams(params);
        }
    }

    /**
     * Repeats init's checkbox styling so a caller can re-sync the box with the stored agreement
     * flag without rebuilding the page.
     */
    public void notfionUi(){
        if (UserLoginDao.getInstance(getContext()).isArgeexy()){
            page_check_box.setChecked(true);
            page_check_box.setBackground(getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "gouxuan_xieyi")));
            ViewGroup.LayoutParams params =  page_check_box.getLayoutParams();
            params.height=ConvertUtils.dp2px(14);
            params.width=ConvertUtils.dp2px(14);
            page_check_box.setLayoutParams(params);
        }else {
            page_check_box.setChecked(false);
            page_check_box.setBackground(getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "circle_gray_stroke_1")));
            ViewGroup.LayoutParams params =  page_check_box.getLayoutParams();
            params.height=ConvertUtils.dp2px(10);
            params.width=ConvertUtils.dp2px(10);
            page_check_box.setLayoutParams(params);
        }
    }
    /**
     * The branches are independent if statements, not else-if, so each id is tested in turn.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A CheckBox toggles itself before its click listener runs, so isChecked here already
        // holds the new state; only the look and the stored flag are updated.
        if (id==page_check_box.getId()){
            if (page_check_box.isChecked()) {
                page_check_box.setBackground(getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "gouxuan_xieyi")));
                UserLoginDao.getInstance(getContext()).setArgeeXieyi(true);
                ViewGroup.LayoutParams params =  page_check_box.getLayoutParams();
                params.height=ConvertUtils.dp2px(14);
                params.width=ConvertUtils.dp2px(14);
                page_check_box.setLayoutParams(params);
            }else {
                page_check_box.setBackground(getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "circle_gray_stroke_1")));
                UserLoginDao.getInstance(getContext()).setArgeeXieyi(false);
                ViewGroup.LayoutParams params =  page_check_box.getLayoutParams();
                params.height=ConvertUtils.dp2px(10);
                params.width=ConvertUtils.dp2px(10);
                page_check_box.setLayoutParams(params);
            }
        }
        // A click on the surrounding row does not toggle the box by itself, so this branch flips
        // it by hand, restyles it and persists the new flag.
        if (ll_chek_regin.getId()==id){
            if (!page_check_box.isChecked()) {
                page_check_box.setChecked(true);
                page_check_box.setBackground(getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "gouxuan_xieyi")));
                UserLoginDao.getInstance(getContext()).setArgeeXieyi(true);
                ViewGroup.LayoutParams params =  page_check_box.getLayoutParams();
                params.height=ConvertUtils.dp2px(14);
                params.width=ConvertUtils.dp2px(14);
                page_check_box.setLayoutParams(params);
            }else {
                page_check_box.setChecked(false);
                page_check_box.setBackground(getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "circle_gray_stroke_1")));
                UserLoginDao.getInstance(getContext()).setArgeeXieyi(false);
                ViewGroup.LayoutParams params =  page_check_box.getLayoutParams();
                params.height=ConvertUtils.dp2px(10);
                params.width=ConvertUtils.dp2px(10);
                page_check_box.setLayoutParams(params);
            }
        }
        if (id == page_tv_submit_regist.getId()) {
            phoneLogin();
        }
        // The number is not trimmed here, so checkPhoneAndGetCode's length check counts spaces: "
        // 13800138000" is 12 characters and is rejected as badly formatted.
        if (id == page_btn_getCode.getId()) {
            String phone = page_edit_phone_regist.getText().toString();
            if (!TextUtils.isEmpty(phone)){
                // A code is only requested once the agreement box is ticked; otherwise the user
                // gets a toast.
                if (page_check_box.isChecked()){
                    checkPhoneAndGetCode(phone);
                }else {
                    CommonUtils.showToast("请勾选同意协议");
                }
            }else {
                CommonUtils.showToast("手机号不能为空");
            }

        }
        if (id == page_tv_xieyi_regist.getId()) {
            if (agreementDialog == null) {
                agreementDialog = new AgreementDialog();
            }
            // Shown non-cancelable, and only when it is not already visible, so repeated taps do
            // not stack dialogs.
            if (getContext() != null && !agreementDialog.isVisible()) {
                agreementDialog.setCancelable(false);
                agreementDialog.showAllowingStateLoss(mContext.getFragmentManager(),
                        "",
                        "https://www.sdk-host.example/agreement.html");
            }
        }
    }

    /**
     * Clears both inputs; goLogin calls it after a successful login.
     */
    private void initViewData() {
        page_edit_phone_regist.setText("");
        page_edit_code.setText("");
    }

    /**
     * Checks the trimmed inputs in order and stops at the first failure with a centred toast, then
     * hands off to login.
     */
    private void phoneLogin() {
        String phone = page_edit_phone_regist.getText().toString().trim();
        String code = page_edit_code.getText().toString().trim();
        if ((!phone.equals("")) || (phone.length() > 0) ) {
        } else {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        // Only the length is checked, not that the characters are digits; "138 0013 8000" trims to
        // 13 characters and is rejected.
        if (phone.length() == 11) {
        } else {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("手机号不正确");
            return;
        }
        // The code is only checked for being non-empty; the server validates it in goLogin.
        if ((!code.equals("")) || (code.length() > 0)) {
        } else {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        login();
    }
    //通过手机验证码 注册登录
    private void login() {
        // Closes the keyboard, then reads and trims both fields again rather than taking values
        // from phoneLogin.
        hideKey();
        final String phone = page_edit_phone_regist.getText().toString().trim();
        final String code = page_edit_code.getText().toString().trim();
        // The AES key is the formatted server date followed by a fixed suffix;
        // checkPhoneAndGetCode builds the same key, so the code request and the login send the
        // number encrypted the same way.
        String currentDate = CommonUtils.changeDate(Constant.SERVER_DATE);
        String d = currentDate + "18300000";
        final String aesStr = AESUtil.encrypt(d, phone);
        Log.d("aesP", aesStr);
        LoginDiagFragmentWin.getInstance().showLoading();
        // goLogin runs only after this getLoginBtn request succeeds; on failure the spinner is
        // cancelled and nothing else happens.
        HttpUtil.url("https://www.sdk-host.example/mobile/activation/getLoginBtn").post(new HttpCallBack(){
            @Override
            public void onSuccess(String data, String message) {
                goLogin(aesStr, code, phone);
                LoginDiagFragmentWin.getInstance().cancelLoading();
            }

            @Override
            public void onFailed(String errorCode, String message, String data) {
                LoginDiagFragmentWin.getInstance().cancelLoading();
            }
        });

    }

    /**
     * 登陆后获取信息，红点提示
     */
    private void redPoint() {
        // Runs after a successful login in goLogin; a failure is ignored silently.
        HttpUtil.url(Constant.LOGINGETVALID).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String message) {
                LogUtils.d("data = " + data + ",message = " + message);

                // Only the mobile bind status, id-card bind status and message count are copied
                // from the response onto the current user; its other fields keep their values.
                HSUserInfo info = new Gson().fromJson(data, HSUserInfo.class);
                HSUserInfo currentUser = HSUserInfo.getCurrentUser();
                currentUser.setMobile_bind_status(info.getMobile_bind_status());
                currentUser.setIdcard_bind_status(info.getIdcard_bind_status());
                currentUser.setMessage_count(info.getMessage_count());
                currentUser.save("");
            }

            @Override
            public void onFailed(String errorCode, String message, String data) {
            }
        });
    }

    /**
     * aesPhone is sent to the server, while typedPhone is the plain number used when saving
     * account details locally.
     */
    private void goLogin(final String aesPhone, String vcode, final String typedPhone) {
        LoginDiagFragmentWin.getInstance().showLoading();
        // isPass is always sent as 1 and mid as HSSDK.getMid(), alongside the app id, encrypted
        // number and code.
        HttpUtil.url("https://www.sdk-host.example/mobile/appGame/sdkMobileLogin").add("appId", HSSDK.getAppid())
                .add("mobile", aesPhone)
                .add("vcode", vcode)
                .add("isPass", 1)
                .add("mid", HSSDK.getMid())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        LoginDiagFragmentWin.getInstance().cancelLoading();
                        // On success the inputs are cleared, the user is saved with login type 3,
                        // the server list and account status are refreshed, and the loginType
                        // preference is set to 1.
                        initViewData();
                        HSUserInfo info = new Gson().fromJson(data, HSUserInfo.class);
                        info.setLoginType(3);
                        info.save("2");
                        HSSDK.getServerList();
                        redPoint();
                        //手机号登录
                        SPUtils.getInstance().put("loginType", 1, true);
                        LogA.d("SDK_MOBILE_LOGIN reg" + info.getReg());
                        // The registration steps below run only when reg is "1"; any other value
                        // goes straight to dismissing the dialog.
                        if ("1".equals(info.getReg())) {//1 为注册

                            // Account details are saved only when the server returned a password.
                            if (!TextUtils.isEmpty(info.getPassword())) { //设置密码的
                                //保存当前账号和密码。
                                SaveFra.saveAccInfo(typedPhone, info.getPassword());
                            }

                            // isregistone defaults to true and is set to false before any report
                            // is sent, so registration reports go out at most once on this
                            // install.
                            if (SPUtils.getInstance().getBoolean("isregistone", true)) {
                                LogA.d("RegistPage SDK_MOBILE_LOGIN reg = 1 当前未上报注册，进行注册上报,设置IS_REG_ONE 为false");
                                //注册
                                SPUtils.getInstance().put("isregistone", false);

                                // Each reporting call is gated by its own preference flag; isJRTT
                                // and isKS default to false when unset.
                                if (SPUtils.getInstance().getBoolean("isGDT")) {
                                    ActionUtils.onRegister("mobileReg", true);
                                }
                                if (SPUtils.getInstance().getBoolean("isJRTT",false)) {
                                    HSLog.i("toutiao sdk RegistPage reg start... mobile");
                                    //头条注册上报
                                    GameReportHelper.onEventRegister("mobile", true);
                                    HSLog.i("toutiao sdk RegistPage reg end... mobile");
                                    //向服务端上报注册
                                    HttpUtil.url("https://www.sdk-host.example/mobile/toutiao/activate")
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
                                if (SPUtils.getInstance().getBoolean("isKS",false)){
                                    HSLog.i("kuaishou sdk RegistPage reg start... mobileReg");
                                    TurboAgent.onRegister();
                                    HSLog.i("kuaishou sdk RegistPage reg end... mobileReg");
                                }
                            } else {
                                LogA.d("RegistPage 手机一键登录 reg = 1 当前已上报注册，不处理");
                            }
                        }
                        // Dismissing the dialog and clearing isAnonymity happen for every
                        // successful response, whether or not it was a registration.
                        LoginDiagFragmentWin.getInstance().dismiss();
                        SPUtils.getInstance().put("isAnonymity", false, true);
                    }

                    @Override
                    public void onFailed(String errorCode, String message, String data) {
                        LoginDiagFragmentWin.getInstance().cancelLoading();
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(message);
                    }

                    // Saves the login info, closes the dialog and forwards the info to
                    // HSSDK.hsLoginCallBack when one is registered.
                    @Override
                    public void getSdkLoginInfo(HSLoginInfo loginInfo) {
                        super.getSdkLoginInfo(loginInfo);
                        LoginDiagFragmentWin.getInstance().cancelLoading();
                        loginInfo.save();
                        LoginDiagFragmentWin.getInstance().dismiss();
                        if (HSSDK.hsLoginCallBack != null) {
                            HSSDK.hsLoginCallBack.onSuccess(loginInfo);
                        }
                    }
                });
    }

    /**
     * Takes the already encrypted number; unlike the other requests it shows no spinner, but it
     * cancels the one left by checkPhoneAndGetCode.
     */
    private void getCode(String aesStr) {
        HttpUtil.url("https://www.sdk-host.example/mobile/?ct=sendCode&ac=sendSdkLoginCode").add("mobile", aesStr)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String message) {
                        Log.e("aesP2", data + "==" + message);
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(message);
                        // The timer lasts 60000 ms with 1000 ms ticks, so the button stays
                        // disabled for about 60 seconds.
                        if (myCountDownTimer == null)
                            myCountDownTimer = new MyCountDownTimer(60000, 1000);
                        // Restarting a CountDownTimer begins a fresh countdown from 60 seconds.
                        myCountDownTimer.start();
                        LoginDiagFragmentWin.getInstance().cancelLoading();
                    }

                    @Override
                    public void onFailed(String errorCode, String message, String data) {
                        Log.e("aesP2", data + "==" + message);
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(message);
                        LoginDiagFragmentWin.getInstance().cancelLoading();
                    }
                });
    }

    /**
     * Validates the number, then waits for the same getLoginBtn request that login uses before
     * encrypting the number and asking for a code.
     */
    private void checkPhoneAndGetCode(final String phone) {
        LogUtils.d("get_code onClick");
        // This branch is taken only for an empty string; any non-empty value moves on to the
        // length check.
        if ((phone.equals("")) && (phone.length() <= 0)) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("手机号码不能为空");
            return;
        } else {
            // Exactly 11 characters are needed; "1380013800" has 10 and is rejected.
            if (!(phone.length() == 11)) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort("手机号码格式错误");
                return;
            }
        }
        LoginDiagFragmentWin.getInstance().showLoading();
        HttpUtil.url("https://www.sdk-host.example/mobile/activation/getLoginBtn").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String message) {
                LoginDiagFragmentWin.getInstance().cancelLoading();
                // The key is built only after the request succeeds, from Constant.SERVER_DATE as
                // it is at that moment.
                String currentDate = CommonUtils.changeDate(Constant.SERVER_DATE);
                String d = currentDate + "18300000";
                Log.d("aesP", phone);
                String aesStr = AESUtil.encrypt(d, phone);
                getCode(aesStr);
            }

            @Override
            public void onFailed(String errorCode, String message, String data) {
                LoginDiagFragmentWin.getInstance().cancelLoading();
            }
        });
    }

    /**
     * Stops any running countdown; the button text and enabled state are left as they were,
     * because onFinish is not called on cancel.
     */
    public void clearTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /**
     * An inner, non-static class, so each tick updates this page's code button directly.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, for example
            // 45300 becomes "45秒"; each tick also keeps the button disabled.
            page_btn_getCode.setText((millisUntilFinished / 1000) + "秒");
            page_btn_getCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the button with retry text so the user can request a new code.
            page_btn_getCode.setText("重新获取");
            page_btn_getCode.setEnabled(true);
        }
    }
}
