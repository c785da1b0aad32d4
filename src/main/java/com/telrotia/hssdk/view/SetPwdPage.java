/*
 * A password-reset dialog driven by a phone number: the user enters the number, asks for a
 * verification code, then submits the code with a new password. The code button checks the number
 * and posts it; on success it starts a 60-second countdown that keeps the button disabled and
 * shows the seconds left. Submit checks all three fields locally, in order, before posting them,
 * and dismisses the dialog once the server accepts. A static field keeps the first instance shown,
 * and every dismissal sets logic_suspended_win.isShowPwdManagerPage back to false.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class SetPwdPage extends MyDiagFragment {
    private Button set_btn_submit, get_code;
    private ImageView close_btn;
    private EditText set_acc, set_code, set_pwd;
    /**
     * Holds the countdown started by the code button; each successful code request replaces it
     * with a new 60-second timer.
     */
    private MyCountDownTimer timeCount;
    /**
     * Built in onCreateView, so showLoading and cancelLoading must not be called before the view
     * exists.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and taps outside do not close the dialog; only the close button or a
        // successful submit dismisses it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // The progress dialog takes its context from HSSDK.getA() rather than from the fragment's
        // own activity.
        progressDialog = new ProgressDialog(HSSDK.getA());
        progressDialog.setMessage("加载中.....");
        progressDialog.setCancelable(false); // 设置是否可以通过点击Back键取消
        // Layouts and view ids are looked up by name at runtime through ResourceUtil, so each name
        // must exist as a resource of that type.
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "set_pwd_page"), container, false);
        set_acc = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_acc"));
        set_code = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_code"));
        set_pwd = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_pwd"));
        get_code = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "get_code"));
        set_btn_submit = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_btn_submit"));
        close_btn = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn"));
        set_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty value or a length other than 11 is rejected; the characters are
                // not checked, so "1380000000a" passes and is posted.
                String phone = set_acc.getText().toString();
                // 判断手机号是否为空
                if (phone.equals("") && phone.length() <= 0) {
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    ToastUtils.showShort("手机号码不能为空");
                }else if(phone.length() != 11){
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    ToastUtils.showShort("手机号码格式错误");
                }else{
                    // Only success is handled here: the server message is shown as a toast and the
                    // 60-second countdown starts.
                    HttpUtil.url("https://www.sdk-vendor.example/?ct=azservice&ac=mobileEditPasswdSendCode")
                            .add("mobile", set_acc.getText().toString()).post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            // There are 60 000 ms in all with a tick every 1 000 ms; onTick
                            // divides with integers, so 59 999 ms left shows as "59秒".
                            timeCount = new MyCountDownTimer(60*1000, 1000);
                            timeCount.start();
                            ToastUtils.setGravity(Gravity.CENTER,0,0);
                            ToastUtils.showShort(msg);
                        }
                    });
                }
            }
        });
        return view;
    }
    /**
     * A separate timer used only by getCode; it is created on the first success and reused after
     * that.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        // Posts the phone number to a code-sending endpoint. Success shows the message and starts
        // the shared timer, failure shows the message, and both paths hide the loading dialog.
        HttpUtil.url("https://www.sdk-vendor.example/mobile/?ct=sendCode&ac=sendSdkLoginCode")
                .add("mobile", phone).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("aesP2", data + "==" + msg);
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(msg);
                // Created lazily, so later requests restart the same timer object.
                if (myCountDownTimer == null) {
                    //参数   总的时间（ms值），每次减少的时间（ms值）
                    myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
                }

                //启动倒计时
                myCountDownTimer.start();
                // Called on both outcomes, because the progress dialog cannot be cancelled by the
                // user.
                cancelLoading();
            }

            @Override
            public void onFailed(String code, String msg, String data) {
                Log.e("aesP2", data + "==" + msg);
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.showShort(msg);
                cancelLoading();

            }
        });

    }

    /**
     * An inner class, so it can reach get_code. Each tick shows the whole seconds left and keeps
     * the button disabled; finishing sets the button back to "重新获取" and enables it.
     */
    public class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时过程
         */
        @Override
        public void onTick(long l) {
            //防止计时过程中重复点击
            get_code.setText((l / 1000 + "秒"));
            // Set again on every tick, so the code cannot be requested again while the countdown
            // runs.
            get_code.setEnabled(false);
        }

        /**
         * 计时完毕的方法
         */
        @Override
        public void onFinish() {
            //重新给Button设置文字
            if(isAdded()) {
                // Runs only while the fragment is still added, so a dismissed dialog's button is
                // left alone.
                get_code.setText("重新获取");
                get_code.setEnabled(true);
            }
        }
    }

     /**
      * Labels the button with the seconds left plus "秒后重发", formatting them as a date instead of
      * dividing.
      */
     class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            get_code.setText("获取验证码");
        }
         @Override
        public void onTick(long millisUntilFinished){//计时过程显示
             get_code.setText(transferLongToDate(millisUntilFinished) + "秒后重发");
             get_code.setEnabled(false);
         }

         /**
          * The "ss" pattern gives the seconds-of-minute field, so 45 300 ms yields "45" and 60 000
          * ms yields "00".
          */
         private String transferLongToDate(Long millis){
             SimpleDateFormat sdf = new SimpleDateFormat("ss");
             Date date = new Date(millis);
             return   sdf.format(date);
         }

     }
    /**
     * 显示加载
     */
    public void showLoading() {
        // The isShowing check makes repeated calls harmless.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    /**
     * 取消加载
     */
    public void cancelLoading() {
        // Does nothing when the dialog is not showing, so it can be called on any outcome.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Checks run in order (empty phone, length not 11, empty code, empty password); the first
     * failure shows its toast and returns, so only one message appears.
     */
    private void confirm() {
        if(set_acc.getText().toString().isEmpty()){
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if(set_acc.getText().toString().length() != 11){
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if(set_code.getText().toString().isEmpty()){
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if(set_pwd.getText().toString().isEmpty()){
            ToastUtils.setGravity(Gravity.CENTER,0,0);
            ToastUtils.showShort("请输入新密码");
            return;
        }
        // Sends the phone number, code and new password, with check_again always set to "1"; only
        // the success callback is overridden here.
        HttpUtil.url("https://www.sdk-vendor.example/?ct=azservice&ac=mobileEditPasswd")
                .add("mobile", set_acc.getText().toString())
                .add("code", set_code.getText().toString())
                .add("new_pass", set_pwd.getText().toString())
                .add("check_again", "1")
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                        ToastUtils.showShort(msg);
                        // The dismissal also runs onDismiss, which sets the password-page flag
                        // back to false.
                        SetPwdPage.this.dismiss();
                    }
                });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Only the first instance ever shown is stored; later instances do not replace it, and
        // this class never sets the field back to null.
        if(setPwdPage==null){
            setPwdPage = this;
        }
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether it comes from the close button or a successful submit.
        logic_suspended_win.isShowPwdManagerPage = false;
    }

    /**
     * Assigned in show().
     */
    public static SetPwdPage setPwdPage ;
}
