/*
 * A non-cancelable message dialog with a plain title and a message rendered from HTML with
 * clickable links. setMessage stores the title, message and type both in fields and in the
 * fragment arguments, and onCreate reads them back from the arguments. The single button always
 * dismisses and removes "tempUid"; when the type is 1 it also clears the "HSSDK" preferences, sets
 * isAnonymity to false, logs out and exits the application. shows() adds the fragment through a
 * transaction that is committed while allowing state loss.
 */
package com.telrotia.hssdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.MyUtil;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.Objects;

public class ShowDialogDia extends DialogFragment {
    private TextView showTitle;
    private TextView showMessage;
    private TextView showButton;
    private TextView contactServer;//联系客服
    private String titleStr;
    private String messageStr;
    /**
     * A value of 1 makes the button end the session and exit the application; any other value only
     * dismisses.
     */
    private int isType;


    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values setMessage put into the arguments; if there are none, the fields
        // keep whatever was assigned to them directly.
        if (getArguments() != null) {
            titleStr = getArguments().getString("title");
            messageStr = getArguments().getString("message");
            isType = getArguments().getInt("isType");
        }
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skips the title request when there is no dialog or no window.
        if (getDialog() != null && getDialog().getWindow() != null ) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dia_show"), container, false);
        showTitle = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "show_title"));
        showMessage = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "show_message"));
        showButton = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "show_logout"));
        contactServer = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "contact_server"));
        // Hidden for every type; the check for type 1 below hides it again.
        contactServer.setVisibility(View.GONE);
        if(isType == 1){
            contactServer.setVisibility(View.GONE);
        }
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SPUtils.getInstance().remove("tempUid");
                if (isType == 1) {
                    // clear() removes every key in the "HSSDK" preferences file; isAnonymity is
                    // then written back as false through SPUtils.
                    HSSDK.getActivity().getSharedPreferences("HSSDK",Context.MODE_PRIVATE).edit().clear().apply();
                    SPUtils.getInstance().put("isAnonymity",false,true);
                    HSSDK.logout();
                    MyUtil.exitApplication();

                }
            }
        });
        showTitle.setText(titleStr);
        showMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This replaces the scrolling method set on the line above; LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and links become clickable.
        showMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned spanned = null;
        // From API 24 the single-argument fromHtml is deprecated; FROM_HTML_MODE_LEGACY gives the
        // same rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(messageStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(messageStr);
        }
        showMessage.setText(spanned);
        LogUtils.d("消息：" + messageStr);
        return view;
    }

    /**
     * Call this before shows(); the argument Bundle is what lets onCreate restore the values.
     */
    public void setMessage(String titleStr, String messageStr, int isType) {
        this.titleStr = titleStr;
        this.messageStr = messageStr;
        this.isType = isType;
        Bundle args = new Bundle();
        args.putString("title", titleStr);
        args.putString("message", messageStr);
        args.putInt("isType", isType);
        setArguments(args);
    }


    /**
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state,
     * but the dialog can then be missing after a restore.
     */
    public void shows(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }


}
