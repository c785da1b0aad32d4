package com.telrotia.hssdk.view.login;

import android.content.DialogInterface;

import com.telrotia.hssdk.view.ForgetPwd;
import com.telrotia.hssdk.view.SetPwdPage;

/**
 * Forgotten password (phone, SMS code, new password): SetPwdPage, opened from the account login
 * page or hosted by the ForgetPwd activity, which it closes when dismissed.
 */
public class ForgetPwdDiagFragmen extends SetPwdPage {

    public static ForgetPwdDiagFragmen getInstance() {
        // Each call returns a new instance; nothing is cached.
        return new ForgetPwdDiagFragmen();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a ForgetPwd host is finished, so closing this from the login page leaves that
        // activity open.
        if (getActivity() instanceof ForgetPwd) {
            getActivity().finish();
        }
    }
}
