package com.telrotia.hssdk.view;

import android.app.FragmentManager;

import com.telrotia.hssdk.util.MyUtil;

/**
 * Anti-addiction block notice for minors (daily limit, curfew): a no-cancel MessageDialogFragment
 * whose confirm closes it and, when exit is true, leaves the game.
 */
public class RealMessageFragment extends MessageDialogFragment {

    public static void show(FragmentManager fm, String message, final boolean exit) {
        create(new RealMessageFragment(), new MessageDialogCallBack() {
            @Override
            public void onConfirm(MessageDialogFragment dialog) {
                // The dialog is dismissed first whether or not exit is set. The app exits only
                // when exit is true.
                dialog.dismissAllowingStateLoss();
                if (exit) {
                    MyUtil.exitApplication();
                }
            }
        }, message, true).showAllowingStateLoss(fm, "RealMessageFragment");
    }
}
