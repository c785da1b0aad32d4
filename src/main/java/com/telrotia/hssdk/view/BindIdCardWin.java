/*
 * Builds the identity dialog and asks the server for the bound identity. When the server returns
 * both name and ID number non-empty, the fields are filled and locked and the bind button is
 * hidden. Otherwise the user types both and sends the bind request. On success the "bindIdCard"
 * flag is saved, the floating window refreshes its status and the dialog closes.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identity page of the user centre: shows the bound name and ID number (read-only), or lets the
 * user bind them. Clears logic_suspended_win.isShowBindIdCarePage when closed.
 */
public class BindIdCardWin extends MyDiagFragment {
    private EditText set_name, set_id;
    private View bind_id_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches don't close it; the close button and a successful bind
        // do.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "bind_id_card_win");
        set_name = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_name"));
        set_id = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_id"));
        bind_id_btn = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "bind_id_btn"));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bind_id_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed but not checked here; an empty name or ID goes to the server
                // as it is.
                logic_suspended_win.requestBindIdCareUrl(set_name.getText().toString().trim(), set_id.getText().toString().trim(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The saved flag and the floating window's status, when that window
                        // exists, both show the identity as bound.
                        SPUtils.getInstance().put("bindIdCard", true, true);
                        if (SuspendedWin.getSuspendedWin() != null) {
                            SuspendedWin.getSuspendedWin().changeBindIdCardStatus();
                        }
                        CommonUtils.showToast(msg);
                        dismiss();
                    }
                });
            }
        });
        // This request can come back after the user has started typing, and a complete record then
        // overwrites what was typed.
        logic_suspended_win.requestBindIdCardInfoUrl(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    JSONObject json = new JSONObject(data);
                    String realname = json.optString("realname");
                    String idcard = json.optString("idcard");
                    // isAdded ignores a response that arrives after the dialog closed; because
                    // both values are required, a half-filled record leaves the form editable.
                    if (isAdded() && !realname.isEmpty() && !idcard.isEmpty()) {
                        set_name.setText(realname);
                        set_id.setText(idcard);
                        set_name.setEnabled(false);
                        set_id.setEnabled(false);
                        bind_id_btn.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Malformed data leaves the form editable.
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reset on every dismissal, from the close button or after a successful bind.
        logic_suspended_win.isShowBindIdCarePage = false;
    }
}
