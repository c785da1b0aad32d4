package com.telrotia.hssdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.SetPwdTipPage;

public class MyUtil {

    public static void exitApplication() {
        Activity activity = HSSDK.getA();
        if (activity != null) {
            activity.finish();
        }
        // Kills the process even when there is no activity to finish.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Prompts an account without a password to set one, once per process (SetPwdTipPage keeps the
     * instance it was first shown with).
     */
    public static void setPassword() {
        // Once shown the page stays set, so later calls do nothing.
        if (SetPwdTipPage.setPwdTipPage == null) {
            new SetPwdTipPage().show(HSSDK.getA().getFragmentManager(), "SetPwdTipPage");
        }
    }

    /**
     * Opens the bind-phone page unless the account is known to be bound ("checkBindPhone").
     */
    public static void bindPhone() {
        // A missing flag reads as false, so an unknown state opens the page.
        if (!SPUtils.getInstance().getBoolean("checkBindPhone")) {
            logic_suspended_win.showBindPhonePage();
        }
    }

    /**
     * Asks for the new-registration prize tip and shows the text returned in data, if any.
     */
    public static void getNewRegActPrizeList() {
        HttpUtil.url(Constant.GETNEWREGACTPRIZETIPS)
                .add("appId", HSSDK.getAppid())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Empty data means no tip, and nothing is shown.
                        if (!TextUtils.isEmpty(data)) {
                            logic_suspended_win.showToastWinPage(data);
                        }
                    }

                    @Override
                    public void onFailed(String status, String msg, String data) {
                        // Failure is only logged at debug level; the user sees nothing.
                        LogA.d("getNewRegActPrizeTips " + status + " " + msg);
                    }
                });
    }
}
