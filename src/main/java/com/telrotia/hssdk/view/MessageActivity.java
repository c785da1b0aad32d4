package com.telrotia.hssdk.view;

import android.os.Bundle;

/**
 * Full-screen host of the news and in-site mail page (ZiXunPage).
 */
public class MessageActivity extends UserCentreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in GiftFrameAct, the orientation follows the game before super.onCreate.
        ScreenHost.followGameOrientation(this);
        super.onCreate(savedInstanceState);
        // ZiXunPage fills the message_win frame.
        ScreenHost.showFrame(this, "message_win").addView(new ZiXunPage(this));
    }
}
