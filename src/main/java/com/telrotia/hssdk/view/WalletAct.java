package com.telrotia.hssdk.view;

import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Full-screen host of the wallet page (MyMoneyNewBag); the amounts load on open.
 */
public class WalletAct extends UserCentreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is set before super.onCreate, as ScreenHost requires.
        ScreenHost.followGameOrientation(this);
        super.onCreate(savedInstanceState);
        ViewGroup container = ScreenHost.showFrame(this, "act_wallet");
        MyMoneyNewBag bag = new MyMoneyNewBag(this);
        container.addView(bag);
        // The amounts are requested only after the bag is attached to the container.
        bag.initWalletData();
    }
}
