/*
 * Shows an HTML message in a non-cancelable dialog. Its confirm button closes the dialog and then
 * calls MyUtil.exitApplication. setMinorInfo sets the message before show, and the single instance
 * keeps it for later shows. The static isShowMinorDiag flag is cleared on every dismissal.
 */
package com.telrotia.hssdk.view.realname;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.hssdk.util.MyUtil;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.view.MyDiagFragment;


/**
 * Anti-addiction block for minors (play forbidden, or play time over): cannot be dismissed by the
 * user, its button leaves the game. The minor-alert poll closes it when play is allowed again.
 */
public class MinorDiagFragmentWin extends MyDiagFragment {
    public static boolean isShowMinorDiag;
    private static MinorDiagFragmentWin minorDiagFragmentWin;
    /**
     * Left as set by the last setMinorInfo; null shows as empty text.
     */
    private String msg;

    public static MinorDiagFragmentWin getInstance() {
        if (minorDiagFragmentWin == null) {
            minorDiagFragmentWin = new MinorDiagFragmentWin();
        }
        return minorDiagFragmentWin;
    }

    public MinorDiagFragmentWin setMinorInfo(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With back presses and outside taps ignored, the confirm button is the only control in
        // this dialog that closes it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "message_dialog_minor");
        TextView message = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "message"));
        message.setText(msg == null ? "" : Html.fromHtml(msg));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss still removes the dialog if the activity has already
                // saved its state.
                dismissAllowingStateLoss();
                MyUtil.exitApplication();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on any dismissal.
        isShowMinorDiag = false;
    }
}
