/*
 * The first step of phone binding: the player types a phone number and commits it through
 * logic_suspended_win.requestCheckPhoneNum. The page stays open while the next step runs, and it
 * publishes itself in a static field so that step can close it later. Closing the page by any path
 * clears the isShowBindPhonePage flag in logic_suspended_win, so the flag goes back to false once
 * this page leaves the screen.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

/**
 * Bind-phone step 1: the phone number. Sending the code opens CheckBindPhonePage, which closes this
 * page through getBindPhonePage() once the phone is bound.
 */
public class BindPhonePage extends MyDiagFragment {

    /**
     * Set in onCreate and never cleared, so it holds the page that was created most recently, even
     * after that page is dismissed.
     */
    private static BindPhonePage bindPhonePage;

    public static BindPhonePage getBindPhonePage() {
        return bindPhonePage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishing the page here rather than in a constructor means getBindPhonePage returns
        // null until the fragment has actually been created.
        bindPhonePage = this;
        // The page cannot be closed with Back or an outside tap; only close_btn or another
        // dismiss() call removes it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "bind_phone_win");
        EditText phone = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "phone_num_input"));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(v -> dismiss());
        // The number is trimmed and passed with a null callback, so any reply handling and the
        // opening of the code page happen inside requestCheckPhoneNum.
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "commit_phone")).setOnClickListener(
                v -> logic_suspended_win.requestCheckPhoneNum(phone.getText().toString().trim(), null));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for every dismissal, whether from close_btn or from outside through
        // getBindPhonePage, so the flag cannot stay true after the dialog is gone.
        logic_suspended_win.isShowBindPhonePage = false;
    }
}
