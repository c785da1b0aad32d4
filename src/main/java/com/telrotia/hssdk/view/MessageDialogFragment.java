/*
 * A two-button dialog built through create, which stores the callback, the message and whether
 * Cancel is hidden, then shown without a state-loss check. Confirm calls the callback with the
 * dialog and leaves dismissing to that callback; with no callback, Confirm simply closes the
 * dialog. Cancel, when visible, only closes it.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Confirm dialog: show() has confirm and cancel, showNoCancel() a notice that can only be
 * acknowledged. The message is rendered as HTML (it may carry font markup).
 */
public class MessageDialogFragment extends MyDiagFragment {

    /**
     * The implementation receives the dialog itself and must dismiss it; Confirm does not close
     * the dialog while a callback is set.
     */
    public interface MessageDialogCallBack {
        void onConfirm(MessageDialogFragment dialog);
    }

    private MessageDialogCallBack callBack;
    private String message;
    private boolean noCancel;

    public static void show(FragmentManager fm, MessageDialogCallBack callBack, String message) {
        create(new MessageDialogFragment(), callBack, message, false).showAllowingStateLoss(fm, "MessageDialogFragment");
    }

    public static void showNoCancel(FragmentManager fm, MessageDialogCallBack callBack, String message) {
        create(new MessageDialogFragment(), callBack, message, true).showAllowingStateLoss(fm, "MessageDialogFragment");
    }

    /**
     * The fields are set directly on the fragment rather than through arguments. The dialog
     * therefore relies on the instance given here, and create returns that same instance so the
     * show call can be chained.
     */
    static MessageDialogFragment create(MessageDialogFragment dialog, MessageDialogCallBack callBack, String message, boolean noCancel) {
        dialog.callBack = callBack;
        dialog.message = message;
        dialog.noCancel = noCancel;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps are blocked; showNoCancel thus leaves Confirm as the only way out.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "message_dialog_fra");
        TextView tvMessage = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "message"));
        TextView confirm = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "confirm"));
        TextView cancel = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "cancel"));
        // A null message shows an empty text instead of being passed to Html.fromHtml.
        tvMessage.setText(message == null ? "" : Html.fromHtml(message));
        // noCancel removes the Cancel button from the layout entirely.
        cancel.setVisibility(noCancel ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback, closing the dialog is the callback's job; without one, Confirm
                // acts as a plain close.
                if (callBack != null) {
                    callBack.onConfirm(MessageDialogFragment.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        return view;
    }
}
