package com.telrotia.hssdk.view;

import android.app.FragmentManager;

import com.telrotia.hssdk.entity.GameIcon;

/**
 * Web dialog opened from a type-1 grid icon of the game panel.
 */
public class MyDialogWebViewAct extends MyDialogWebView {

    /**
     * Shows the url in the same plain 90% dialog that MyDialogWebView uses.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, String url, GameIcon.Icon icon) {
        showAllowingStateLoss(manager, tag, url);
    }
}
