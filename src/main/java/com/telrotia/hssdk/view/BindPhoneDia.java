/*
 * Takes a phone number, requests an SMS code for it, then posts phone and code to the bind
 * endpoint. Success saves "checkBindPhone", the flag MyUtil.bindPhone checks before opening the
 * bind page. The code button's countdown is cancelled when the view is destroyed.
 */
package com.telrotia.hssdk.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

/**
 * Bind-phone prompt shown after login (phone, SMS code, submit in one dialog). setType(1) shows
 * the close button, any other value makes binding mandatory.
 */
public class BindPhoneDia extends MyDiagFragment {
    /**
     * Read once in onCreateView, so set it before the dialog is shown; the default 0 hides the
     * close button.
     */
    private int type;
    private Button getCode;
    private CountDownTimer countDownTimer;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "dia_bind_phone");
        final EditText phone = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "page_edit_bangding_phone"));
        final EditText code = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "page_edit_bangding_code"));
        getCode = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "page_btn_bangding_getcode"));
        View back = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "page_iv_bangding_back"));
        back.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = phone.getText().toString().trim();
                // Only the length is checked, after trimming the ends: "13800000000" passes, while
                // "138 0000 0000" with inner spaces has 13 characters and is rejected.
                if (phoneNum.length() != 11) {
                    logic_suspended_win.showToast("请填写正确的手机号");
                    return;
                }
                logic_suspended_win.requestBindPhoneSendCode(phoneNum, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        CommonUtils.showToast(msg);
                        // The countdown starts only after the server confirmed the send; its
                        // handle is kept for onDestroyView.
                        countDownTimer = CodeCountDown.start(getCode);
                    }
                });
            }
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "commit_phone")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = phone.getText().toString().trim();
                String codeNum = code.getText().toString().trim();
                // The length check runs again because the number may have been edited since the
                // code was sent.
                if (phoneNum.length() != 11) {
                    logic_suspended_win.showToast("请填写正确的手机号");
                } else if (codeNum.isEmpty()) {
                    logic_suspended_win.showToast("请输入验证码");
                } else {
                    // Posted directly through HttpUtil; a failure goes to HttpCallBack's own
                    // onFailed, which is not overridden here.
                    HttpUtil.url(Constant.BINDPHONE).add("phone", phoneNum).add("code", codeNum).post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            // With this flag set, later MyUtil.bindPhone calls skip the bind page.
                            SPUtils.getInstance().put("checkBindPhone", true, true);
                            CommonUtils.showToast("绑定成功");
                            dismiss();
                        }
                    });
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer was given the button, which belongs to the view being destroyed, so it is
        // stopped here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
