/*
 * A non-cancelable notice shown when login is stopped. It shows an optional message, the service
 * button opens a web page titled "客服", and the close button clears stored session data, logs out
 * and then dismisses. The first instance shown is kept in a static field.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.Objects;

public class StopLoginTipPage extends MyDiagFragment {
    private Button kefu_btn_submit;
    private ImageView close_btn;
    private TextView content_stop;
    /**
     * Set through setMsg before the view is created; a null or empty value keeps the text from the
     * layout.
     */
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The close button is the only way out, so leaving this dialog always logs the user out.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "stop_login_page"), container, false);

        kefu_btn_submit = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "kefu_btn_submit"));
        close_btn = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn"));
        content_stop = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "content_stop"));
        kefu_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the service page on top of the host activity and leaves this dialog open.
                HSWebActivity.start(StopLoginTipPage.this.getActivity(), "客服", "https://www.sdk-vendor.example/mobile/?ct=Login&ac=service");
            }
        });
        if(msg!=null && !msg.isEmpty()){
            content_stop.setText(msg);
        }
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes tempUid, clears every key in the "HSSDK" preferences, writes isAnonymity
                // back as false, logs out and then dismisses; unlike ShowDialogDia's type 1, the
                // application is not exited.
                SPUtils.getInstance().remove("tempUid");
                HSSDK.getActivity().getSharedPreferences("HSSDK",Context.MODE_PRIVATE).edit().clear().apply();
                SPUtils.getInstance().put("isAnonymity",false,true);
                HSSDK.logout();
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if(stopLoginTipPage==null){
            // Keeps only the first instance ever shown; later instances do not replace it.
            stopLoginTipPage = this;
        }
        super.show(manager, tag);
    }

    public static StopLoginTipPage stopLoginTipPage ;
}
