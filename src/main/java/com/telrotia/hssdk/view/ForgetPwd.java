package com.telrotia.hssdk.view;

import android.app.Activity;
import android.os.Bundle;

import com.telrotia.hssdk.view.login.ForgetPwdDiagFragmen;

/**
 * Activity form of the forgotten-password page: it hosts ForgetPwdDiagFragmen and ends with it.
 */
public class ForgetPwd extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenHost.followGameOrientation(this);
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After recreation the FragmentManager restores the dialog
        // itself, and showing it again would stack a second one.
        if (savedInstanceState == null) {
            ForgetPwdDiagFragmen.getInstance().show(getFragmentManager(), "ForgetPwdDiagFragmen");
        }
    }
}
