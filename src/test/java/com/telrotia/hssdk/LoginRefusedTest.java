package com.telrotia.hssdk;

import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.model.LoginInfo;

import org.junit.Test;

import static org.junit.Assert.*;

/** The account page refuses an empty field itself and a wrong password with the server's message. */
public class LoginRefusedTest extends AppTestBase {
    @Test
    public void emptyPasswordAndWrongPasswordAreRefused() {
        accountAtBackend("player02", "secret02");
        MainActivity main = launch();
        View page = loginPage(main);
        click(page, "ll_check_ture");
        type(page, "page_edit_phone_login", "player02");
        guardedTap(() -> click(page, "page_tv_submit_login"));
        awaitToast("密码不能为空");
        assertEquals(0, hits("/mobile/appgame/mobilelogin"));

        type(page, "page_edit_login_pwd", "wrong-pw");
        guardedTap(() -> click(page, "page_tv_submit_login"));
        awaitToast("账号或密码错误");
        assertEquals(1, hits("/mobile/appgame/mobilelogin"));
        assertTrue(dialog(main, "LoginDiagFragmentWin").getDialog().isShowing());
        assertEquals("", LoginInfo.getCurrentUser().getUid()); // the game got no login
    }
}
