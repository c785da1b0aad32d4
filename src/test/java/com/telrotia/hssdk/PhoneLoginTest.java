/*
 * Tests phone-code login in the login dialog, which each test opens fresh in openLoginDialog. That
 * setup wraps HSSDK's login callback so every game login is recorded in gameLogins and still
 * passed on to the callback it replaced.
 */
package com.telrotia.hssdk;

import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSLoginCallBack;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

import static org.junit.Assert.*;

/** Job 3: phone-code login in the login dialog. */
public class PhoneLoginTest extends AppTestBase {
    private final List<HSLoginInfo> gameLogins = new ArrayList<>();
    private MainActivity main;
    private View root;

    @Before
    public void openLoginDialog() {
        freshProcess();
        main = launch();
        root = loginDialog(main);
        HSLoginCallBack game = HSSDK.hsLoginCallBack;
        HSSDK.hsLoginCallBack = new HSLoginCallBack() {
            @Override
            public void onSuccess(HSLoginInfo info) {
                gameLogins.add(info);
                game.onSuccess(info);
            }
        };
    }

    @Test
    public void phoneCodeLogsInAndGameGetsUid() {
        loginByPhone(main, "13800000031");
        await("game callback", () -> !gameLogins.isEmpty());
        assertEquals(HSUserInfo.getCurrentUser().getUid(), String.valueOf(gameLogins.get(0).getUid()));
        assertTrue(gameLogins.get(0).getUid() > 10000);
        await("dialog closed", () -> dialog(main, "LoginDiagFragmentWin") == null);
    }

    @Test
    public void phoneCodeFormRefusesBadInputAndWrongCode() {
        click(root, "game_regist");
        type(root, "page_edit_phone_regist", "13800000032");
        click(root, "page_btn_getCode");
        // Read without waiting, so the unticked terms box refuses the tap at once.
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        click(root, "ll_chek_regin");
        // With the box ticked, an empty number and then a ten-digit one are each refused with
        // their own toast.
        type(root, "page_edit_phone_regist", "");
        click(root, "page_btn_getCode");
        awaitToast("手机号不能为空");
        type(root, "page_edit_phone_regist", "1380000003");
        click(root, "page_btn_getCode");
        awaitToast("手机号码格式错误");
        // No code was recorded for the ten-digit number, so the refusal came before any code was
        // sent.
        assertNull(Backend.lastCode("1380000003"));

        type(root, "page_edit_phone_regist", "13800000032");
        click(root, "page_btn_getCode");
        awaitToast("验证码已发送");
        String code = Backend.lastCode("13800000032");
        // Whatever code the backend issued, one of 000000 and 111111 differs from it, so this
        // input is always wrong.
        type(root, "page_edit_code", code.equals("000000") ? "111111" : "000000");
        click(root, "page_tv_submit_regist");
        awaitToast("验证码错误");
        // A wrong code leaves no login anywhere: no callback, no current user, and the dialog
        // still open.
        assertTrue(gameLogins.isEmpty());
        assertFalse(HSUserInfo.isLogin());
        assertTrue(dialog(main, "LoginDiagFragmentWin").getDialog().isShowing());
    }
}
