/*
 * A non-cancellable tip dialog with a title, body text and a close button. Callers set the fields
 * through the chained setters before the view is created, because init() reads them only then.
 * Type 1 renders the body as HTML; any other type shows it as plain text. Every dismissal, by the
 * close button or otherwise, clears logic_suspended_win.isShowTipWinPage in onDismiss.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.Objects;

public class TipWin extends MyDiagFragment {


    private String tip_content;
    private String title;
    private int type;
    /**
     * Centre alignment unless setTextAlignment is called; the field takes View.TEXT_ALIGNMENT_*
     * values.
     */
    private int textAlignment = View.TEXT_ALIGNMENT_CENTER;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);//点外面不可消失
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "tip_win"), container, false);

        init(view);

        return view;
    }


    public TipWin setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipWin setType(int type) {
        this.type = type;
        return this;
    }

    public TipWin setTip_content(String tip_content) {
        this.tip_content = tip_content;
        return this;
    }

    public TipWin setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }


    private void init(View view) {
        ImageView close = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tip_title = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "title"));
        // A null or empty title leaves the layout's own title text in place.
        if (title != null && title.length() > 0) {
            tip_title.setText(title);
        }
        TextView content = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tip_content"));
        if (tip_content != null && tip_content.length() > 0) {
            if (type == 1) {
                content.setText(Html.fromHtml(tip_content));
            } else {
                content.setText(tip_content);
            }

        }
        // The alignment is applied even when no content was set.
        content.setTextAlignment(textAlignment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        logic_suspended_win.isShowTipWinPage = false;
    }
}
