/*
 * Shows a non-cancelable registration dialog with account and password fields, a
 * password-visibility toggle, an agreement dialog, a support web page and a button back to login.
 * Submit checks that both fields are non-empty, then posts them with the app id and mid through
 * HttpUtil. On success the returned user info is saved, the anonymous flag is stored, the server
 * list is requested and the fields are cleared. When the callback delivers login info, that info
 * is saved, this dialog and any open login dialogs are dismissed, and HSSDK's login callback is
 * notified.
 */
package com.telrotia.hssdk.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.Objects;

public class RegistPageFragment extends MyDiagFragment implements View.OnClickListener {
    private TextView btn_xieyi;

    private ImageButton is_show_pwd;//是否显示密码
    private EditText reg_acc;
    private EditText reg_pwd;
    private Button reg_btn_submit;
    private Button reg_to_login_btn;//去登录
    private LinearLayout reg_kefu;//客服
    private View view;

    private AgreementDialog agreementDialog;

    public RegistPageFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog; the login button or a successful
        // registration does.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs in onCreateView, before the dialog's content is attached, because window features
        // cannot be requested after that.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(),
                "regist_page"), container, false);

        init(view);

        // The field is static, so each new view replaces the dialog shared by all instances; it is
        // built on HSSDK.getA() and cannot be canceled by the user.
        progressDialog = new ProgressDialog(HSSDK.getA());
        progressDialog.setMessage("加载中.....");
        progressDialog.setCancelable(false);
        return view;
    }

    private void init(View view) {


        reg_acc = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
                "reg_acc"));
        reg_pwd = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
                "reg_pwd"));
        btn_xieyi = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
                "btn_xieyi"));
        is_show_pwd = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
                "is_show_pwd"));
        reg_btn_submit = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
                "reg_btn_submit"));
        reg_to_login_btn = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
                "reg_to_login_btn"));
        reg_kefu = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),
                "reg_kefu"));


        // Both fields get the same two input filters from CommonUtils.
        CommonUtils.setEditTextInhibitInputSpace(reg_pwd);
        CommonUtils.setEditTextInhibitInputSpace(reg_acc);

        CommonUtils.setEditTextInhibitInputSpeChat(reg_pwd);
        CommonUtils.setEditTextInhibitInputSpeChat(reg_acc);

        btn_xieyi.setOnClickListener(this);
        is_show_pwd.setOnClickListener(this);
        reg_btn_submit.setOnClickListener(this);
        reg_to_login_btn.setOnClickListener(this);
        reg_kefu.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Agreement and back-to-login are checked in separate ifs; the toggle, support and submit
        // buttons form one else-if chain.
        int id = v.getId();
        if (id == btn_xieyi.getId()) {
            // The agreement dialog is created lazily and reused; the isVisible check keeps a
            // second tap from showing it again while it is open.
            if (agreementDialog == null) {
                agreementDialog = new AgreementDialog();
            }
            if (getActivity() != null && !agreementDialog.isVisible()) {
                agreementDialog.setCancelable(false); // 点击外部不消失
                agreementDialog.showAllowingStateLoss(getFragmentManager(), "", "https://www.vendor.example/agreement.html");
            }
        }
        if (id == reg_to_login_btn.getId()) {
            dismiss();
        }

        if (id == is_show_pwd.getId()) {
            // Flips the selected state first, then picks the icon and input type from the new
            // state. Setting the selection moves the cursor to the end of the text after the input
            // type changes.
            is_show_pwd.setSelected(!is_show_pwd.isSelected());
            Drawable drawable;
            if (is_show_pwd.isSelected()) {
                drawable = getResources().getDrawable(ResourceUtil.getDrawableId(getActivity(), "show_pwd"));
                reg_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                drawable = getResources().getDrawable(ResourceUtil.getDrawableId(getActivity(), "hide_pwd"));
                reg_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            is_show_pwd.setImageDrawable(drawable);
            reg_pwd.setSelection(reg_pwd.getText().toString().length());
        }  else if (id == reg_kefu.getId()) {
            HSWebActivity.start(getActivity(), "客服", "https://www.vendor.example/mobile/?ct=Login&ac=service");
        }else if (id == reg_btn_submit.getId()) {
            // The text is read at click time, so the values sent are whatever the fields hold when
            // the button is pressed.
            accountReg(reg_acc.getText().toString(), reg_pwd.getText().toString());
        }

    }


    private static ProgressDialog progressDialog;

    /**
     * 账号注册
     */
    private void accountReg( String username, String password ) {
        //检验账号
        if (username.equals(""))
            if (username.length() <= 0) {
                // 设置Toast的位置
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                // An empty account shows a centered toast and returns before any request is sent.
                ToastUtils.showShort("账号不能为空");
                return;
            }

        //检验密码
        if (password.equals(""))
            if (password.length() <= 0) {
                // 设置Toast的位置
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                // An empty password is rejected the same way, after the account check.
                ToastUtils.showShort("密码不能为空");
                return;
            }


        // Posts the app id, name, password and mid as request fields; the results arrive through
        // the HttpCallBack methods below.
        HttpUtil.url("https://www.vendor.example/mobile/AppUser/regByName")
                .add("appId", HSSDK.getAppid())
                .add("name", username)
                .add("password", password)
                .add("mid", HSSDK.getMid())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Parses the reply into HSUserInfo and stores it, sets the anonymous flag,
                        // then requests the server list.
                        HSUserInfo info = new Gson().fromJson(data, HSUserInfo.class);
                        //存取匿名登录状态
                        SPUtils.getInstance().put("isAnonymity", true, true);
                        info.save("");
                        HSSDK.getServerList();

                        //清空页面数据
                        resetView();
                    }

                    @Override
                    public void getSdkLoginInfo(HSLoginInfo loginInfo) {
                        super.getSdkLoginInfo(loginInfo);
                        // Saves the login info before closing the dialogs and before notifying the
                        // callback.
                        loginInfo.save();

                        //关闭注册页面
                        dismiss();
                        //关闭登录
                        if (null != LoginPageFragment.loginPageFragment) {
                            // The login dialogs are reached through static references and
                            // dismissed only when they are set.
                            LoginPageFragment.loginPageFragment.dismiss();
                        }

                        if (null != LoginDialogFra.loginDialogFra) {
                            LoginDialogFra.loginDialogFra.dismiss();
                        }
                        //利用回调接口返回登录成功消息

                        if (HSSDK.hsLoginCallBack != null) {
                            // The result is passed on only if the host has registered a login
                            // callback.
                            HSSDK.hsLoginCallBack.onSuccess(loginInfo);
                        }
                    }
                });
    }


    /**
     * Empties both fields after a successful registration.
     */
    private void resetView() {
        //账号
        reg_acc.setText("");
        //密码
        reg_pwd.setText("");
    }


}
