/*
 * An update prompt that shows the message from the "str" argument with two buttons. The confirm
 * button starts the VersionControl service with the "url" argument, shows a toast and closes the
 * dialog. The cancel button's label depends on the stored Constant.isUpdate flag. A value of 1
 * labels it exit and a click ends the application; any other value labels it cancel and a click
 * only closes the dialog.
 */
package com.telrotia.hssdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.MyUtil;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.VersionControl;

import java.util.Objects;

public class UpdateDialog extends MyDiagFragment {
    TextView message;
    FreeText cancelButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dia_update"), container, false);
        message = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "message"));
        cancelButton = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "cancel"));
        int isUpdate = SPUtils.getInstance().getInt(Constant.isUpdate);
        if (isUpdate == 1) {
            cancelButton.setText("退出");
        } else {
            cancelButton.setText("取消");

        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch compares the button's current text with the exit label, so this
                // string and the one set above must stay identical.
                if (cancelButton.getText().equals("退出")) {
                    MyUtil.exitApplication();
                } else {
                    dismiss();
                }

            }
        });
        //确定下载
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "conform")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "url" argument is passed on as the service's "url" extra; the dialog does no
                // downloading itself.
                getActivity().startService(new Intent(getActivity(), VersionControl.class)
                        .putExtra("url", getArguments().getString("url")));
                CommonUtils.showToast("开始后台下载");
                dismiss();
            }
        });
        message.setText(getArguments().getString("str"));
        return view;
    }


}
