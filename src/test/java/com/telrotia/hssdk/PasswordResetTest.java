/*
 * Creates a phone account at the backend by posting directly, then resets its password through the
 * forgot-password page. The page must first show its empty-phone message and refuse a wrong code
 * before the real code from Backend.lastCode is accepted. Afterwards the old password must fail on
 * the login page and the new one must log in as the same uid.
 */
package com.telrotia.hssdk;

import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.model.LoginInfo;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Backend;

import static org.junit.Assert.*;

/** The login page's forgotten-password link: a phone code sets a new password; the old one is refused after. */
public class PasswordResetTest extends AppTestBase {
    private static final String PHONE = "13900000002";

    /**
     * Pulls a field's value from JSON text with a regex that stops at a quote, comma or brace, so
     * quoted and bare values both work, e.g. "uid":12, gives 12; the test fails when the field is
     * absent.
     */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    @Test
    public void phoneCodeResetsThePassword() {
        // a phone account at the stand-in, as the phone register tab makes it
        postToBackend("https://www.sdk-host.example/mobile/?ct=sendCode&ac=sendSdkLoginCode", "mobile", PHONE);
        String reg = postToBackend("https://www.sdk-host.example/mobile/appGame/sdkMobileLogin", "mobile", PHONE, "vcode", Backend.lastCode(PHONE));
        // The registration reply supplies the uid to expect at the end and the generated password
        // that must stop working.
        String uid = field(reg, "uid"), oldPwd = field(reg, "password");

        MainActivity main = launch();
        View login = loginPage(main);
        click(login, "page_tv_forget_pwd");
        await("forgot-password page", () -> dialog(main, "ForgetPwdDiagFragmen") != null);
        View set = dialog(main, "ForgetPwdDiagFragmen").getView();
        click(set, "set_btn_submit");
        awaitToast("请输入手机号");
        type(set, "set_acc", PHONE);
        click(set, "get_code");
        await("reset code", () -> Backend.lastCode(PHONE) != null);
        // A wrong code is tried first and must be refused before the real one is typed.
        type(set, "set_code", "0000000");
        type(set, "set_pwd", "newpass2");
        click(set, "set_btn_submit");
        awaitToast("验证码错误");
        type(set, "set_code", Backend.lastCode(PHONE));
        click(set, "set_btn_submit");
        awaitToast("密码修改成功");
        assertNull(dialog(main, "ForgetPwdDiagFragmen"));

        click(login, "ll_check_ture");
        type(login, "page_edit_phone_login", PHONE);
        type(login, "page_edit_login_pwd", oldPwd);
        guardedTap(() -> click(login, "page_tv_submit_login"));
        awaitToast("账号或密码错误");
        type(login, "page_edit_login_pwd", "newpass2");
        guardedTap(() -> click(login, "page_tv_submit_login"));
        // Login with the new password succeeds once the current user has the uid the registration
        // returned.
        await("game login", () -> uid.equals(LoginInfo.getCurrentUser().getUid()));
    }
}
