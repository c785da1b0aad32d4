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
    private static RealNameDiaFra realNameDiaFra;
    private String content, info;
    private VoidCallBack first, second;

    public static RealNameDiaFra getInstance() {
        return realNameDiaFra;
    }

    public static void shows(FragmentManager fragmentManager, String content, VoidCallBack first, VoidCallBack second, boolean isShow, String info) {
        System.err.println("DBG7 shows prev=" + realNameDiaFra + (realNameDiaFra == null ? "" : " added=" + realNameDiaFra.isAdded()) + " t=" + android.os.SystemClock.uptimeMillis() + " info=" + info);
        if (realNameDiaFra != null) { // also one still waiting to be added: two checks may answer in one pass
            realNameDiaFra.dismissAllowingStateLoss();
            System.err.println("DBG7 dismissed prev fm=" + realNameDiaFra.getFragmentManager() + " dismissed=" + dbgField(realNameDiaFra, "mDismissed"));
        }
        realNameDiaFra = new RealNameDiaFra();
        realNameDiaFra.content = content;
        realNameDiaFra.first = first;
        realNameDiaFra.second = second;
        realNameDiaFra.info = info;
        realNameDiaFra.showAllowingStateLoss(fragmentManager, "RealNameDiaFra");
        System.err.println("DBG7 shows new=" + realNameDiaFra);
    }

    static Object dbgField(Object o, String n) { try { java.lang.reflect.Field f = android.app.DialogFragment.class.getDeclaredField(n); f.setAccessible(true); return f.get(o); } catch (Exception e) { return e; } }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.err.println("DBG7 onCreate " + this);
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
                dismiss();
                if (first != null) {
                    first.excute();
                }
            }
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "commit_real")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = real_username.getText().toString().trim();
                String card = real_card.getText().toString().trim();
                if (name.isEmpty()) {
                    CommonUtils.showToast("请输入真实姓名");
                } else if (card.length() != 18) {
                    CommonUtils.showToast("请输入正确的身份证号");
                } else {
                    commit(name, card);
                }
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
                        System.err.println("DBG7 commit ok " + RealNameDiaFra.this + " added=" + isAdded() + " fm=" + (getActivity() == null ? null : getActivity().getFragmentManager().getFragments()));
                        CommonUtils.showToast(msg);
                        dismiss();
                        System.err.println("DBG7 after dismiss static=" + realNameDiaFra);
                        RealNameUtil.getIdCardConfigByApp(true);
                        if (second != null) {
                            second.excute();
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        System.err.println("DBG7 dismiss " + this + " added=" + isAdded());
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        if (realNameDiaFra == this) {
            realNameDiaFra = null;
        }
    }
}
