/*
 * A LinearLayout that inflates the "empty_win" layout by resource name and adds it as a child.
 * init receives the inflated view but does nothing with it.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.telrotia.hssdk.util.ResourceUtil;

public class EmptyWin extends LinearLayout{
    public EmptyWin(Context context) {
        super(context);
        View container = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "empty_win"), null);
        init(container);
        addView(container);
    }

    private void init(View v){
    }


}
