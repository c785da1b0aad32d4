package com.telrotia.hssdk;

import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.model.LoginInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

import static org.junit.Assert.*;

/** The account page refuses an empty field itself and a wrong password with the server's message. */
public class LoginRefusedTest extends AppTestBase {
    private static long lastSubmit;

    /** The page drops a second tap on login within 800 ms. */
    private static void submit(View page) {
        await("double-tap guard", () -> System.currentTimeMillis() - lastSubmit > 800);
        click(page, "page_tv_submit_login");
        lastSubmit = System.currentTimeMillis();
    }

    private static long logins() {
        return Backend.hits().stream().filter(h -> h.endsWith("/mobile/appgame/mobilelogin")).count();
    }

    @Test
    public void emptyPasswordAndWrongPasswordAreRefused() throws Exception {
        LoginRegisterTest.accountAtBackend("player02", "secret02");
        MainActivity main = launch();
        View page = LoginRegisterTest.loginPage(main);
        click(page, "ll_check_ture");
        type(page, "page_edit_phone_login", "player02");
        submit(page);
        await("toast", () -> "密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, logins());

        type(page, "page_edit_login_pwd", "wrong-pw");
        submit(page);
        await("server refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, logins());
        assertTrue(dialog(main, "LoginDiagFragmentWin").getDialog().isShowing());
        assertEquals("", LoginInfo.getCurrentUser().getUid()); // the game got no login
    }
}
