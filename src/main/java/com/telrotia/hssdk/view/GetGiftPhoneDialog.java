/*
 * A dialog that shows the reasons a gift claim was refused, read from a GiftError and joined line
 * by line, and that sends the player on to fix the problem. The two hooks, layoutName and go,
 * choose the layout and the next page; GetGiftRealDialog overrides both. showDia stores the error
 * before the dialog is shown, because onCreateView reads it when building the text.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.hssdk.entity.GiftError;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

/**
 * Gift claim refused with 401: shows the server's alert lines and leads to phone binding.
 * GetGiftRealDialog is the real-name variant for 402.
 */
public class GetGiftPhoneDialog extends MyDiagFragment {

    /**
     * This must be non-null by the time onCreateView runs; showDia is the only place that sets it.
     */
    private GiftError error;

    protected String layoutName() {
        return "get_gift_phone_layout";
    }

    protected void go() {
        logic_suspended_win.showBindPhonePage();
    }

    /**
     * If the dialog is already added, only the error field is replaced. The text on screen was set
     * in onCreateView and is not rebuilt.
     */
    public void showDia(FragmentManager fm, String tag, GiftError error) {
        this.error = error;
        if (!isAdded()) {
            show(fm, tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, layoutName());
        TextView content = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tip_content"));
        // Each entry of getAlertMsg becomes its own line in tip_content.
        content.setText(TextUtils.join("\n", error.getAlertMsg()));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(v -> dismiss());
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "submit")).setOnClickListener(v -> {
            // The dialog closes before go() opens the next page, so the two are never on screen
            // together.
            dismiss();
            go();
        });
        return view;
    }
}
