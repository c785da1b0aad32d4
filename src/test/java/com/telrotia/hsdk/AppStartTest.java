/*
 * Checks that a launch through the splash screen reaches MainActivity with the login dialog on
 * screen.
 */
package com.telrotia.hsdk;

import android.app.DialogFragment;

import com.telrotia.hsdk.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.*;

public class AppStartTest extends AppTestBase {
    @Test
    public void splashOpensMainActivityWithLoginDialog() {
        MainActivity main = launch();
        loginDialog(main);
        // The lookup uses the tag under which MainActivity adds the dialog.
        DialogFragment login = dialog(main, "LoginDiagFragmentWin");
        assertTrue(login.getDialog().isShowing());
    }
}
