package com.telrotia.hssdk.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Share-red-packet tab of the floating window: holds the inflated "share_red_packet_page" layout.
 */
public class ShareRedPacket extends LinearLayout {
    public ShareRedPacket(Context context) {
        super(context);
        // With a null root, the layout's own root params are dropped and the child gets
        // LinearLayout defaults.
        addView(View.inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "share_red_packet_page"), null));
    }
}
