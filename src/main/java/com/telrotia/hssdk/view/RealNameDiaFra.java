/*
 * Keeps one form at a time in a static field. shows() dismisses any current form before building a
 * new one with its title, hint and two callbacks. Cancel closes the form and runs first. Commit
 * posts the trimmed name and ID number to Constant.bindId. On success it shows the server message,
 * closes, asks for a real-name status refresh and then runs second. The overridden dismiss()
 * clears the static reference only if it still points to this instance.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.RealNameUtil;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.VoidCallBack;

import java.util.Objects;

/**
 * Real-name form (name, ID number) with the statutory text and a hint. Cancel runs first;
 * a successful verification refreshes the real-name status and runs second (e.g. the payment
 * that asked for it). The float window is the caller's job (isShow).
 */
public class RealNameDiaFra extends MyDiagFragment {
    /**
     * Set in shows() and cleared in dismiss(); getInstance() can return null between forms.
     */
    private static RealNameDiaFra realNameDiaFra;
    private String content, info;
    /**
     * These are assigned directly after construction, not through arguments, so an instance the
     * system recreates would have them null. Null callbacks are skipped.
     */
    private VoidCallBack first, second;

    public static RealNameDiaFra getInstance() {
        return realNameDiaFra;
    }

    public static void shows(FragmentManager fragmentManager, String content, VoidCallBack first, VoidCallBack second, boolean isShow, String info) {
        if (realNameDiaFra != null) { // also one still waiting to be added: two checks may answer in one pass
            // let that add run first: one added and removed in the same batch is never created nor let go, and stays under the tag
            fragmentManager.executePendingTransactions();
            realNameDiaFra.dismissAllowingStateLoss();
        }
        realNameDiaFra = new RealNameDiaFra();
        realNameDiaFra.content = content;
        realNameDiaFra.first = first;
        realNameDiaFra.second = second;
        realNameDiaFra.info = info;
        realNameDiaFra.showAllowingStateLoss(fragmentManager, "RealNameDiaFra");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the form, so it closes itself only through
        // its cancel and commit paths.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dialog_new_real_name"), container, false);
        final EditText real_username = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "real_username"));
        final EditText real_card = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "real_card"));
        ((TextView) view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "real_title_tv"))).setText(content);
        ((TextView) view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "real_notify"))).setText(info);
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "cancel_real")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() is the override below, so cancelling also releases the static
                // reference before first runs.
                dismiss();
                if (first != null) {
                    first.excute();
                }
            }
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "commit_real")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed values are sent exactly as typed; this dialog does no local format
                // check.
                commit(real_username.getText().toString().trim(), real_card.getText().toString().trim());
            }
        });
        return view;
    }

    private void commit(String name, String card) {
        HttpUtil.url(Constant.bindId)
                .add("realname", name)
                .add("idNumber", card)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Only the success path acts here: on failure the form stays open for
                        // another try.
                        CommonUtils.showToast(msg);
                        dismiss();
                        // The status refresh is requested with true before second runs, in this
                        // order.
                        RealNameUtil.getIdCardConfigByApp(true);
                        if (second != null) {
                            second.excute();
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        // The isAdded check makes dismiss() safe to reach from a late network callback after the
        // fragment has gone. The static reference is still cleared in that case.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        if (realNameDiaFra == this) {
            realNameDiaFra = null;
        }
    }
}
