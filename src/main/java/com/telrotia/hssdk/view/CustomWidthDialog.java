/*
 * An AlertDialog that sets its window to the pixel width given at construction and wraps its
 * height to the content.
 */
package com.telrotia.hssdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * AlertDialog whose window gets the width given at construction.
 */
public class CustomWidthDialog extends AlertDialog {
    private final int width;

    public CustomWidthDialog(Context context, int width) {
        super(context);
        this.width = width;
    }

    /**
     * Window attributes are changed only after super.show(), because the layout applied while the
     * dialog is shown would otherwise replace this width.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // If getWindow returns null the dialog still shows, but at its default size.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
