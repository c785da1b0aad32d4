/*
 * Logs in with an account from the login dialog with its password remembered, then checks what the
 * next launch offers. Both fields are filled, and the drop-down lists the remembered account.
 * Deleting its row closes the list, clears the account field and empties UserLoginDao's cached
 * password list. The logout between launches leaves the remembered account in place, so the stored
 * list outlives the session.
 */
package com.telrotia.hssdk;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.model.LoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.db.UserLoginDao;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account login from the login dialog of HSSDK.login, and the remembered-account drop-down. */
public class LoginRegisterTest extends AppTestBase {

    @Test
    public void accountLoginReachesTheGameAndIsRemembered() {
        String uid = accountAtBackend("player01", "secret01");
        MainActivity main = launch();
        View page = loginPage(main);
        click(page, "ll_check_ture");  // agree to the terms
        click(page, "pwd_check_trye"); // remember the password
        type(page, "page_edit_phone_login", "player01");
        type(page, "page_edit_login_pwd", "secret01");
        click(page, "page_tv_submit_login");

        // The login counts as done when the app's current user carries the uid the backend
        // returned for this account.
        await("game login", () -> uid.equals(LoginInfo.getCurrentUser().getUid()));
        assertNull(dialog(main, "LoginDiagFragmentWin"));
        assertNotNull("float button", dialog(main, "testDialogFra"));
        awaitHit("/mobile/game/getandroidurl");

        HSSDK.logout();
        MainActivity again = launch();
        View page2 = loginPage(again);
        assertEquals("player01", text(page2, "page_edit_phone_login"));
        assertEquals("secret01", text(page2, "page_edit_login_pwd"));

        click(page2, "page_iv_loginUserSelect");
        // The drop-down is read as the application's latest popup window, which is the one the
        // select icon just opened.
        PopupWindow drop = shadowOf(again.getApplication()).getLatestPopupWindow();
        assertTrue(drop.isShowing());
        ListView list = view(drop.getContentView(), "huo_sdk_lv_pw");
        // One row is expected, since only one account has been remembered.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("player01", text(row, "huo_sdk_tv_username"));
        click(row, "huo_sdk_iv_delete");
        assertFalse(drop.isShowing());
        assertEquals("", text(page2, "page_edit_phone_login"));
        assertTrue(UserLoginDao.getInstance(again).getCachpasswordList().isEmpty());
    }
}
