package com.telrotia.hssdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.model.LoginInfo;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.db.UserLoginDao;
import com.telrotia.hssdk.view.ForgetPwd;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A phone registered in the login dialog's second tab is offered a password, sets it, and then logs in by account. */
public class RegisterByPhoneTest extends AppTestBase {
    private static final String PHONE = "13800000001";

    // the phone-code form's refusals are PhoneLoginTest's

    @Test
    public void phoneCodeRegistersThenSetPasswordAndAccountLogin() {
        MainActivity main = loginByPhone(launch(), PHONE);
        await("game login", () -> !LoginInfo.getCurrentUser().getUid().isEmpty());
        String uid = LoginInfo.getCurrentUser().getUid();
        assertNull(dialog(main, "LoginDiagFragmentWin"));
        assertFalse("no password kept in plain text", HSSDK.getActivity().getSharedPreferences("HSSDK", 0).contains("password"));
        // The set-password tip is only looked for after exactly one bind-status request.
        await("bind status", () -> hits("www.game-sdk.example/mobile/?ct=login&ac=getvalid") == 1);

        // a phone account has no password of its own choosing: the SDK offers to set one
        DialogFragment tip = dialog(main, "SetPwdTipPage");
        assertNotNull(tip);
        click(tip.getView(), "set_btn_submit");
        // Submitting the tip starts ForgetPwd; it is then built by hand from that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ForgetPwd.class.getName(), next.getComponent().getClassName());
        Activity forget = Robolectric.buildActivity(ForgetPwd.class, next).setup().get();
        await("set-password page", () -> dialog(forget, "ForgetPwdDiagFragmen") != null);
        View set = dialog(forget, "ForgetPwdDiagFragmen").getView();
        type(set, "set_acc", PHONE);
        click(set, "get_code");
        // The backend keeps the code it sent; the form is filled with that code.
        await("reset code", () -> Backend.lastCode(PHONE) != null);
        type(set, "set_code", Backend.lastCode(PHONE));
        type(set, "set_pwd", "newpass1");
        click(set, "set_btn_submit");
        awaitToast("密码修改成功");
        // A successful password change finishes the page.
        assertTrue(forget.isFinishing());

        HSSDK.logout();
        MainActivity again = launch();
        View login = loginPage(again);
        // the terms agreed on the register tab stay agreed
        type(login, "page_edit_phone_login", PHONE);
        type(login, "page_edit_login_pwd", "newpass1");
        click(login, "page_tv_submit_login");
        // Two app-URL requests: one from the phone login, one from this account login.
        await("account login", () -> hits("/mobile/game/getandroidurl") == 2);
        assertEquals(uid, String.valueOf(HSLoginInfo.getCurrentLoginInfo().getUid())); // cleared by the logout, saved again
        assertNull("remember-password was not ticked", UserLoginDao.getInstance(again).getCachLastpwd());
    }
}
