/*
 * The second step of phone binding: the page shows the number passed to setPhoneNum, takes the SMS
 * code and submits both through logic_suspended_win.requestBindPhoneUrl. The resend button asks
 * for a new code and, when the request succeeds, restarts the 60-second CodeCountDown on that same
 * button. The timer field always holds the latest countdown, and onDismiss cancels it and clears
 * the isShowBindPhoneCodePage flag. setPhoneNum must be called before the page is shown, because
 * onCreateView reads phoneNum once.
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
import android.widget.TextView;

import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

/**
 * Bind-phone step 2: the SMS code for the number set with setPhoneNum. The code was just sent when
 * this opens, so the resend button starts counting down at once.
 */
public class CheckBindPhonePage extends MyDiagFragment {

    private String phoneNum;
    private Button resend;
    private CountDownTimer timer;

    /**
     * Returns this so the call can be chained, as in new
     * CheckBindPhonePage().setPhoneNum(n).show(...).
     */
    public CheckBindPhonePage setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "check_phone_win");
        TextView phone = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tv_phone"));
        phone.setText(phoneNum);
        EditText code = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "input_yzm"));
        resend = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "sen_yanzhen"));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(v -> dismiss());
        // A new countdown starts only in onSuccess, so after a failed send the button keeps
        // whatever state it had.
        resend.setOnClickListener(v -> logic_suspended_win.requestBindPhoneSendCode(phoneNum, new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                CommonUtils.showToast(msg);
                // The earlier timer is not cancelled here. It has already finished, because the
                // button stays disabled until onFinish runs.
                timer = CodeCountDown.start(resend);
            }
        }));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "commit_phone")).setOnClickListener(v -> {
            // A blank or whitespace-only code stops here with a toast and no request is made.
            if (code.getText().toString().trim().isEmpty()) {
                logic_suspended_win.showToast("请输入验证码");
                return;
            }
            // The fragment itself is passed along so the bind request can act on this page, for
            // example dismiss it, once the phone is bound.
            logic_suspended_win.requestBindPhoneUrl(phoneNum, code.getText().toString().trim(), this);
        });
        timer = CodeCountDown.start(resend);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The timer is still null if the view was never created; otherwise cancelling it stops
        // onTick from writing to the button after the page is gone.
        if (timer != null) {
            timer.cancel();
        }
        logic_suspended_win.isShowBindPhoneCodePage = false;
    }
}
