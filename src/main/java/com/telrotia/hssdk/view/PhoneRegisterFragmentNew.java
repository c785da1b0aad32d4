/*
 * Inflates a titled dialog around a RegistPage and keeps the most recently shown instance in a
 * static field, so close() can dismiss it from anywhere. Dismissing stops the page's timer. The
 * shared field is cleared only if it still points to this instance. The static loading dialog is
 * built again whenever its owner activity is not HSSDK.getA(), and it is shown at most once at a
 * time.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.view.login.RegistPage;

/**
 * Phone-number login or registration by SMS code, as a dialog around RegistPage. Its static
 * loading dialog is the one all login screens share.
 */
public class PhoneRegisterFragmentNew extends MyDiagFragment {
    public static ProgressDialog progressDialog;
    private static PhoneRegisterFragmentNew shown;
    private RegistPage registPage;

    @Override
    public void onStart() {
        super.onStart();
        // The transparent window background leaves only the layout's own shape visible around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "register_dialog_fragment_new");
        TextView login_title = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "login_title"));
        // The title is replaced only when a "loginText" argument exists; otherwise the layout's
        // default text stays.
        if (getArguments() != null && getArguments().getString("loginText") != null) {
            login_title.setText(getArguments().getString("loginText"));
        }
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        registPage = new RegistPage(getActivity());
        ((ViewGroup) view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "container"))).addView(registPage);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The reference is recorded before showing, so a later show() replaces it and close()
        // reaches the newest dialog.
        shown = this;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (registPage != null) {
            registPage.clearTimer();
        }
        // An older instance that closes after a newer one was shown must not clear the newer one's
        // reference.
        if (shown == this) {
            shown = null;
        }
    }

    public static void close() {
        // The isAdded check skips an instance that is not attached. State-loss dismissal lets it
        // close even after the activity has saved its state.
        if (shown != null && shown.isAdded()) {
            shown.dismissAllowingStateLoss();
        }
    }

    public static void showLoading() {
        // Built again when it is missing or belongs to a different activity than the current one,
        // so it is never shown over a stale activity.
        if (progressDialog == null || progressDialog.getOwnerActivity() != HSSDK.getA()) {
            progressDialog = new ProgressDialog(HSSDK.getA());
            progressDialog.setMessage("加载中.....");
            progressDialog.setCancelable(false);
        }
        // Repeated calls reuse a dialog that is already showing instead of showing it a second
        // time.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
