/*
 * Loads the current Alipay details into the name, ID and account fields, sends an SMS code and
 * submits the binding through logic_suspended_win requests. showtype chooses between two request
 * pairs. 0 uses the change requests with num and shows the image-code row, whose image is reloaded
 * on tap and after a failed send. Any other value uses the plain bind requests. On success the
 * "bindAlipay" flag is saved, the floating window is told and the dialog closes.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds an Alipay account (name, ID number, account, SMS code). With setShowtype(0) it changes the
 * account of withdrawal setNum instead; that mode also asks for an image code.
 */
public class BindAliPayPage extends MyDiagFragment {

    /**
     * The same type is sent when loading the image and when sending the SMS code.
     */
    private static final String IMG_CODE_TYPE = "alipay";

    /**
     * Only the showtype 0 requests use it.
     */
    private int num;
    private int showtype = 1;
    /**
     * Key of the image on screen, sent with the typed image code so the server can pair them.
     */
    private String imgCodeKey;
    private EditText name, idcard, account, code, imgCode;
    private ImageView codeImg;
    private Button getCode;
    /**
     * Resend countdown from CodeCountDown; null until a code has been sent.
     */
    private CountDownTimer timer;

    /**
     * Both setters return this so they chain, e.g. new BindAliPayPage().setShowtype(0).setNum(n);
     * they must run before onCreateView reads the fields.
     */
    public BindAliPayPage setNum(int num) {
        this.num = num;
        return this;
    }

    public BindAliPayPage setShowtype(int showtype) {
        this.showtype = showtype;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches don't close the dialog; the close button and a successful
        // submit do.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "bind_alipay_win");
        name = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_name"));
        idcard = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_id"));
        account = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_ali_acc"));
        code = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_code"));
        getCode = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "get_code"));
        imgCode = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "et_code"));
        codeImg = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "iv_code"));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(v -> dismiss());
        // The mode is read once here, so changing showtype after the view exists does not switch
        // the layout or the listeners.
        if (showtype == 0) {
            view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "ll_code")).setVisibility(View.VISIBLE);
            codeImg.setOnClickListener(v -> loadCodeImg());
            // The first image loads right away so the row isn't empty.
            loadCodeImg();
        } else {
            view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "ll_code")).setVisibility(View.GONE);
        }
        getCode.setOnClickListener(v -> sendCode());
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "zfb_btn_submit")).setOnClickListener(v -> submit());
        // Prefills the form from the server; a field missing from the response becomes empty
        // because optString defaults to "". Data that isn't JSON leaves the fields as they are.
        logic_suspended_win.requestAlipayInfoUrl(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    JSONObject info = new JSONObject(data);
                    name.setText(info.optString("name"));
                    idcard.setText(info.optString("idcard"));
                    account.setText(info.optString("account"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /** A new key per load; the server ties the image it returns to that key. */
    private void loadCodeImg() {
        // Current time in ms becomes the key (a time of 1234 ms gives "1234"); reloading replaces
        // the key, so a code typed for the old image no longer pairs with it.
        imgCodeKey = String.valueOf(System.currentTimeMillis());
        // Constant.CAPTCHA must already contain a query string, because the parameters are
        // appended with '&'.
        Glide.with(this).load(Constant.CAPTCHA + "&img_code_type=" + IMG_CODE_TYPE + "&img_code_key=" + imgCodeKey).into(codeImg);
    }

    private String text(EditText e) {
        // Trimmed, so input made only of spaces counts as empty.
        return e.getText().toString().trim();
    }

    private void sendCode() {
        HttpCallBack back = new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                CommonUtils.showToast(msg);
                // The countdown starts only after the server accepted the send; its handle is kept
                // so onDismiss can cancel it.
                timer = CodeCountDown.start(getCode);
            }

            @Override
            public void onFailed(String status, String msg, String data) {
                // After the shared failure handling, mode 0 loads a new image and key in place of
                // the ones just used.
                super.onFailed(status, msg, data);
                if (showtype == 0) {
                    loadCodeImg();
                }
            }
        };
        if (showtype == 0) {
            // Only the image code is checked, and only for being non-empty; the other fields are
            // sent as typed.
            if (text(imgCode).isEmpty()) {
                logic_suspended_win.showToast("请输入图形验证码");
                return;
            }
            logic_suspended_win.requestXiuGaiBindAlipayCodeUrl(text(name), text(account), text(idcard),
                    text(imgCode), IMG_CODE_TYPE, imgCodeKey, num, back);
        } else {
            logic_suspended_win.requestBindAlipayCodeUrl(text(name), text(account), text(idcard), back);
        }
    }

    private void submit() {
        HttpCallBack back = new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                // The saved flag and the floating window's status (when that window exists) both
                // show the account as bound.
                SPUtils.getInstance().put("bindAlipay", true, true);
                if (SuspendedWin.getSuspendedWin() != null) {
                    SuspendedWin.getSuspendedWin().changeBindAliPayStatus();
                }
                CommonUtils.showToast(msg);
                dismiss();
            }
        };
        if (showtype == 0) {
            logic_suspended_win.requestXiuGaiBindAlipayUrl(num, text(code), text(name), text(account), text(idcard), text(idcard), back);
        } else {
            logic_suspended_win.requestBindAlipayUrl(text(code), text(name), text(account), text(idcard), back);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels a running countdown so it stops touching the button after the dialog is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Reset on every dismissal, both from the close button and after a successful submit.
        logic_suspended_win.isShowBindAliPayPage = false;
    }
}
