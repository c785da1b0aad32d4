package com.telrotia.hssdk.view;

import android.app.Activity;

import com.telrotia.hssdk.notproguard.HSSDK;

/**
 * A user-centre screen in its own activity. While it is in front it is the SDK's host, so the
 * dialogs its page opens (logic_suspended_win shows them on HSSDK.getA()) appear over it rather
 * than on the game underneath; the game is host again once it leaves.
 */
public class UserCentreActivity extends Activity {
    private Activity game;

    @Override
    protected void onResume() {
        super.onResume();
        // The host is taken on every resume, so pausing restores whichever activity was host
        // before, not always the game.
        game = HSSDK.getA();
        HSSDK.setA(this);
    }

    @Override
    protected void onPause() {
        HSSDK.setA(game);
        super.onPause();
    }
}
