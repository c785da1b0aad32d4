/*
 * Sets the game's orientation before super.onCreate, then adds a UserInfoPage to the
 * "activity_user" frame that ScreenHost provides.
 */
package com.telrotia.hssdk.view;

import android.os.Bundle;

/**
 * Full-screen host of the user-centre account page (UserInfoPage).
 */
public class AccountInfoActivity extends UserCentreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenHost.followGameOrientation(this);
        super.onCreate(savedInstanceState);
        ScreenHost.showFrame(this, "activity_user").addView(new UserInfoPage(this));
    }
}
