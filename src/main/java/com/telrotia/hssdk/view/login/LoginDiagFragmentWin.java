/*
 * Builds the login dialog as a two-page ViewPager, with the account-login page at index 0 and the
 * register page at index 1. Two tab labels switch pages and are restyled on every page change. One
 * instance is shared through getInstance, and show adds it only while it is not already added.
 * dismiss also cancels the shared loading indicator and closes PhoneRegisterFragmentNew. Activity
 * results that arrive through OnTencentResult are forwarded to the account page. On any dismissal,
 * isShowLogin is cleared and the register page's timer is stopped.
 */
package com.telrotia.hssdk.view.login;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.hssdk.notproguard.OnTencentResult;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.view.MyDiagFragment;
import com.telrotia.hssdk.view.PhoneRegisterFragmentNew;
import com.telrotia.hssdk.view.SuspendedWin;

import java.util.ArrayList;
import java.util.List;

/**
 * The login dialog of HSSDK.login: an account-login tab (LoginAccountBag) and a phone-register tab
 * (RegistPage) over a ViewPager. One instance is kept for the whole session.
 */
public class LoginDiagFragmentWin extends MyDiagFragment implements OnTencentResult, View.OnClickListener {
    /**
     * Reset to false in onDismiss, whatever closed the dialog.
     */
    public static boolean isShowLogin;
    /**
     * Created lazily and never reset here, so every show reuses the same fragment and its fields.
     */
    private static LoginDiagFragmentWin loginDiagFragmentWin;

    private ViewPager mPager;
    private TextView game_account_login, game_regist, login_bottom_line_game, regist_bottom_line_game;
    private LoginAccountBag loginAccountBag;
    private RegistPage registPage;

    public static LoginDiagFragmentWin getInstance() {
        if (loginDiagFragmentWin == null) {
            loginDiagFragmentWin = new LoginDiagFragmentWin();
        }
        return loginDiagFragmentWin;
    }

    public LoginAccountBag getLoginAccountBag() {
        return loginAccountBag;
    }

    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the first onCreateView find no page and are dropped.
        if (loginAccountBag != null) {
            loginAccountBag.result(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog; only dismiss or noShow does.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then. The transparent background
        // leaves only the layout's own shape visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "login_dia_pagwin");
        game_account_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "game_account_login"));
        game_regist = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "game_regist"));
        login_bottom_line_game = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "login_bottom_line_game"));
        regist_bottom_line_game = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "regist_bottom_line_game"));
        mPager = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "game_view_page_login"));

        // Both pages are rebuilt on each onCreateView, so these fields always point to the views
        // currently shown.
        loginAccountBag = new LoginAccountBag(getActivity(), 0);
        registPage = new RegistPage(getActivity());
        List<View> pages = new ArrayList<>();
        pages.add(loginAccountBag);
        pages.add(registPage);
        mPager.setAdapter(new SuspendedWin.MyPagerAdapter(pages));
        // The tags hold page indexes that onClick passes to setCurrentItem.
        game_account_login.setTag(0);
        game_regist.setTag(1);
        game_account_login.setOnClickListener(this);
        game_regist.setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setBtnStatus(position);
                // the agreement box is shared by both tabs
                if (position == 0) {
                    registPage.hideKey();
                    loginAccountBag.notfionUi();
                } else {
                    registPage.notfionUi();
                }
            }
        });
        // Styles the tabs for the first page, since onPageSelected does not fire for the page
        // shown at start.
        setBtnStatus(0);
        return view;
    }

    @Override
    public void onClick(View v) {
        mPager.setCurrentItem((Integer) v.getTag());
    }

    /**
     * Example: position 1 makes game_regist black, bold, size 14 with an orange underline, and
     * game_account_login gray, normal, size 12 with a white line. Any position other than 0 styles
     * the register tab as selected, but only 1 colors its line.
     */
    private void setBtnStatus(int position) {
        TextView selected = position == 0 ? game_account_login : game_regist;
        TextView other = position == 0 ? game_regist : game_account_login;
        selected.setTextColor(Color.BLACK);
        selected.setTextSize(14);
        selected.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        other.setTextColor(Color.GRAY);
        other.setTextSize(12);
        other.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        login_bottom_line_game.setBackgroundColor(position == 0 ? Color.parseColor("#FE6B01") : Color.WHITE);
        regist_bottom_line_game.setBackgroundColor(position == 1 ? Color.parseColor("#FE6B01") : Color.WHITE);
    }

    public void showLoading() {
        PhoneRegisterFragmentNew.showLoading();
    }

    public void cancelLoading() {
        PhoneRegisterFragmentNew.cancelLoading();
    }

    /**
     * Closes the login screens after a login; from names the login path, for the log.
     */
    public void noShow(String from) {
        // from appears only in this log line; closing is the same for every login path.
        LogA.d("LoginDiagFragmentWin closed after " + from);
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while the instance is already added does nothing, so the one shared
        // fragment is never added twice.
        if (!isAdded()) {
            showAllowingStateLoss(manager, tag);
        }
    }

    /**
     * Login finished: closes this dialog, if shown, and the phone login screen.
     */
    @Override
    public void dismiss() {
        cancelLoading();
        // Removes the fragment only while it is added, so calling dismiss on an instance that is
        // not shown still cancels the loading indicator and closes the phone screen.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        PhoneRegisterFragmentNew.close();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowLogin = false;
        // registPage is still null if the view was never created.
        if (registPage != null) {
            registPage.clearTimer();
        }
    }
}
