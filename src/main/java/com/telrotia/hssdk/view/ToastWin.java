/*
 * A full-screen, cancellable message overlay. It inflates a toast layout, fills its text from
 * setTip_content, and closes on a tap on its frame or outside it. onStart resizes the dialog
 * window to the display's full pixel size, anchored at the top. Every dismissal clears
 * logic_suspended_win.isShowToastWin through onDismiss.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.Objects;

public class ToastWin extends MyDiagFragment {


    private String tip_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);//点外面可消失
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "sdk235_toast"), container, false);

        init(view);

        return view;
    }



    /**
     * Must be called before the view is created, because init() reads the text only once.
     */
    public ToastWin setTip_content(String tip_content) {
        this.tip_content = tip_content;
        return this;
    }



    private void init(View view) {

        TextView content = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tv_toast"));
        FrameLayout fram_tost = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "fram_tost"));
        // Null or empty text keeps whatever the layout already holds.
        if (tip_content != null && tip_content.length() > 0) {
            content.setText(tip_content);

        }
        // Tapping the frame also closes the overlay, in addition to the outside taps allowed by
        // setCancelable(true).
        fram_tost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        logic_suspended_win.isShowToastWin = false;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取窗口管理器的默认显示信息,并吧getMetrics中的内容存入dm中
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        // Width and height match the display in pixels, so the window fills the screen, and
        // Gravity.TOP pins it to the top edge.
        p.width = dm.widthPixels;//设置宽
        p.height = dm.heightPixels;
        p.gravity = Gravity.TOP;
        getDialog().getWindow().setAttributes(p);
        setCancelable(true);//点外面可消失
    }

}
