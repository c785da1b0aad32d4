package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.content.DialogInterface;

import com.telrotia.hssdk.util.logic_suspended_win;

/**
 * News or notice page in a web dialog; clears logic_suspended_win.isIsShowWebHsWin when closed.
 */
public class WebHsWin extends MyDialogWebView {
    private String url;

    /**
     * The web dialog has no title bar; the page carries its own title.
     */
    public WebHsWin setTitle_text(String title_text) {
        // The title is ignored. Returning this keeps builder chaining working.
        return this;
    }

    public WebHsWin setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Every show uses the stored URL, so setUrl must be called before show.
        showAllowingStateLoss(manager, tag, url);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag lets the page open again.
        logic_suspended_win.isIsShowWebHsWin = false;
    }
}
