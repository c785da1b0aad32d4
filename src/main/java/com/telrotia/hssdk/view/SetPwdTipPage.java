/*
 * A non-cancelable prompt with two actions: submit opens the ForgetPwd activity for a result with
 * request code 0 and then dismisses, while close only dismisses. The first instance shown is kept
 * in a static field.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.Objects;

public class SetPwdTipPage extends MyDiagFragment {
    private Button set_btn_submit;
    private ImageView close_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and taps outside are ignored, so one of the two buttons must close the
        // dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "tip_set_pwd_page"), container, false);

        set_btn_submit = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "set_btn_submit"));
        close_btn = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn"));
        set_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started before dismiss(), while the fragment is still attached;
                // a fragment's startActivityForResult fails if it is detached.
                startActivityForResult(new Intent(HSSDK.getA(),ForgetPwd.class),0);
                dismiss();
            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Keeps only the first instance ever shown in the static field.
        if(setPwdTipPage==null){
            setPwdTipPage = this;
        }
        super.show(manager, tag);
    }

    public static SetPwdTipPage setPwdTipPage ;
}
