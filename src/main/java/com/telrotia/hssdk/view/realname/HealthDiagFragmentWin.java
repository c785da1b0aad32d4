/*
 * Shows an HTML message in a non-cancelable dialog with one confirm button. setMinorInfo sets the
 * message and the window id before show. Confirm closes the dialog and, when the id is not 0,
 * posts the id to Constant.SETCANCELWINDOW. The static isShowHealth flag is cleared on every
 * dismissal.
 */
package com.telrotia.hssdk.view.realname;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.view.MyDiagFragment;


/**
 * Health notice: the real-name window for adults (id is the window id, reported as closed when
 * acknowledged) and the game-open message for minors (id 0).
 */
public class HealthDiagFragmentWin extends MyDiagFragment {
    public static boolean isShowHealth;
    /**
     * One instance whose msg and id last until the next setMinorInfo, so a show without that call
     * repeats the previous message and id.
     */
    private static HealthDiagFragmentWin healthDiagFragmentWin;
    private String msg;
    private int id;

    public static HealthDiagFragmentWin getInstance() {
        if (healthDiagFragmentWin == null) {
            healthDiagFragmentWin = new HealthDiagFragmentWin();
        }
        return healthDiagFragmentWin;
    }

    public HealthDiagFragmentWin setMinorInfo(String msg, int id) {
        this.msg = msg;
        this.id = id;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "message_dialog_health");
        TextView message = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "message"));
        // A null msg gives empty text; otherwise Html.fromHtml renders the markup.
        message.setText(msg == null ? "" : Html.fromHtml(msg));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away, without waiting for the request.
                dismissAllowingStateLoss();
                // An id of 0 sends nothing.
                if (id != 0) {
                    // onSuccess is empty, so a success reply changes nothing on screen.
                    HttpUtil.url(Constant.SETCANCELWINDOW).add("id", id).post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                        }
                    });
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismissal, including the one confirm triggers.
        isShowHealth = false;
    }
}
