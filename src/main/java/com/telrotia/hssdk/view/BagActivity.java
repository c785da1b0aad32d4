package com.telrotia.hssdk.view;

import android.os.Bundle;

/**
 * Full-screen host of the user-centre bag page (MyPageBag).
 */
public class BagActivity extends UserCentreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in AccountInfoActivity, the orientation is set before super.onCreate.
        ScreenHost.followGameOrientation(this);
        super.onCreate(savedInstanceState);
        ScreenHost.showFrame(this, "act_bag").addView(new MyPageBag(this, 0));
    }
}
