/*
 * A dialog that cannot be cancelled and shows a tip message with two buttons: one only closes it,
 * the other passes num to logic_suspended_win.showChangeBindAliPayPage and then closes. Callers
 * set tip_content, title and num through the chained setters before the view is created, because
 * init reads them once. The three values go into the saved-instance bundle and are read back in
 * onCreate, so a recreated dialog keeps them. Every dismissal clears
 * logic_suspended_win.isShowDialoSucFailWin.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.Objects;

public class DialogSucFailWin extends MyDiagFragment {
    private String tip_content;
     private String title;
     private int num;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values are restored only when the fragment is recreated. A new instance keeps what
        // the setters stored.
        if (savedInstanceState != null) {
            tip_content = savedInstanceState.getString("tip");
            title = savedInstanceState.getString("title");
            num = savedInstanceState.getInt("num");
        }
        // The back key and touches outside the dialog no longer dismiss it. Only the two buttons
        // close it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature is removed before DialogFragment sets the content view, which happens
        // after this method returns.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated against container with attachToRoot false, because DialogFragment attaches the
        // returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "sdk235_dialogsucfail"), container, false);
        init(view);
        return view;
    }

    /**
     * Each setter returns this so calls can be chained before the dialog is shown.
     */
    public DialogSucFailWin setTip_content(String tip_content) {
        this.tip_content = tip_content;
        return this;
    }
    public DialogSucFailWin setTitle(String title) {
        this.title = title;
        return this;
    }
    public DialogSucFailWin setNum(int num) {
        this.num = num;
        return this;
    }

    private void init(View v) {
        TextView tip_shuoming_tv = v.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tip_shuoming_tv"));
        Button close_bd_btn = v.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_bd_btn"));
        Button succ_xiugaibd_btn = v.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "succ_xiugaibd_btn"));

        // A null or empty tip leaves the text defined in the layout in place.
        if (null != this.tip_content && this.tip_content.length() > 0) {
            tip_shuoming_tv.setText(this.tip_content);
        }


        close_bd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        succ_xiugaibd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // num is passed on before dismiss(), and dismiss() then reaches onDismiss, which
               // resets the shared flag.
               logic_suspended_win.showChangeBindAliPayPage(num);
               dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every way the dialog closes, so the flag in logic_suspended_win does not stay
        // set after either button.
        logic_suspended_win.isShowDialoSucFailWin=false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("tip", tip_content);
        outState.putString("title", title);
        outState.putInt("num", num);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
