/*
 * A dialog that shows a code taken from the "text" argument and a note from the "remark" argument,
 * with one button that copies the code to the clipboard and one that closes the dialog.
 * onCreateView inflates the layout by resource name, binds the two text views to fields and wires
 * both buttons. onViewCreated runs after it and fills those fields, so the binding in onCreateView
 * must happen first.
 */
package com.telrotia.hssdk.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.Objects;

public class CopyDialog extends MyDiagFragment{
    TextView mark,lb_remark;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Window features must be requested before the dialog's content is set, and
            // DialogFragment sets the content only after onCreateView returns.
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, so layout params declared on the root of dialog_copy are not
        // applied.
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dialog_copy"), null);
        mark = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "mark"));
        lb_remark = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "lb_remark"));
        // The application context is captured for the click listener, so the clipboard service is
        // not fetched through the activity.
        Context appContext = getActivity().getApplicationContext();
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "copy")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The code is read from the arguments again at click time, so it matches the value
                // shown in mark.
                ClipData clip = ClipData.newPlainText("text", getArguments().getString("text"));
                clipboardManager.setPrimaryClip(clip);
                CommonUtils.showToast("复制成功");
            }
        });

        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "cancle")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The visible label is the fixed prefix followed by the code, and both values come from
        // arguments the caller must supply under the keys "text" and "remark".
        mark.setText("礼包码："+getArguments().getString("text"));
        lb_remark.setText(getArguments().getString("remark"));
    }
}
