package com.telrotia.hssdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.login.ForgetPwdDiagFragmen;

/**
 * Activity form of the forgotten-password page: it hosts ForgetPwdDiagFragmen and ends with it.
 */
public class ForgetPwd extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (HSSDK.orientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ForgetPwdDiagFragmen.getInstance().show(getFragmentManager(), "ForgetPwdDiagFragmen");
        }
    }
}
