/*
 * Shows LoginPageFragment over the app's login dialog and checks two ways in. Registering a name
 * through its register page ends in a game login, and a phone code used as the password ends in
 * the phone being saved as the account. HSSDK.getLoginPageFragment must return the very fragment
 * shown. Each test starts with freshProcess, so no stored session from an earlier test is carried
 * into it.
 */
package com.telrotia.hssdk;

import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.LoginPageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import stubs.backend.Backend;

import static org.junit.Assert.*;

/** The older login dialog that a game shows itself: HSSDK's getter names it, and a name registered through it logs in. */
public class LoginPageFragmentTest extends AppTestBase {
    /** Shows the page over the app's login dialog, as a game does; returns it once its login methods are wired. */
    private static View showLoginPage(MainActivity main) {
        loginDialog(main);
        new LoginPageFragment().show(main.getFragmentManager(), "LoginPageFragment");
        View page = awaitShown(main, "LoginPageFragment");
        // The register link gets its listener only after the page shows, so the page is returned
        // once goto_reg has one; a click before that would do nothing.
        await("login methods", () -> view(page, "goto_reg").hasOnClickListeners());
        return page;
    }

    @Test
    public void gameShowsLoginPageAndRegistersByName() {
        freshProcess();
        MainActivity main = launch();
        View page = showLoginPage(main);
        assertSame(dialog(main, "LoginPageFragment"), HSSDK.getLoginPageFragment());

        click(page, "goto_reg");
        View reg = awaitShown(main, "Reg");
        type(reg, "reg_acc", "pagereg01");
        type(reg, "reg_pwd", "secret01");
        click(reg, "reg_btn_submit");

        // Success needs both a uid and a loaded game URL, and that URL must carry the same uid.
        await("game login", () -> HSLoginInfo.getCurrentLoginInfo().getUid() != 0 && gamePage(main).getLastLoadedUrl() != null);
        assertTrue(gamePage(main).getLastLoadedUrl().contains("uid=" + HSLoginInfo.getCurrentLoginInfo().getUid()));
        assertNull(shown(main, "Reg"));
        assertNull(shown(main, "LoginPageFragment"));
    }

    @Test
    public void phoneCodeRegistrationSavesThePhoneWithItsNewPassword() {
        freshProcess();
        MainActivity main = launch();
        View page = showLoginPage(main);
        String phone = newPhone();
        type(page, "login_acc", phone);
        click(page, "get_code");
        await("code sent", () -> Backend.lastCode(phone) != null);
        // The code the backend issued for this phone goes into the password field, so the code
        // itself is the credential.
        type(page, "login_pwd", Backend.lastCode(phone));
        click(page, "btn_submit");
        // The saved account name is observable only through the log line the SDK writes, so the
        // test polls the Robolectric log for it.
        await("account picture", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("当前保存的账号名：" + phone)));
    }
}
