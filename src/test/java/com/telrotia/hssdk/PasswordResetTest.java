package com.telrotia.hssdk;

import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.model.LoginInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubs.backend.Backend;

import static org.junit.Assert.*;

/** The login page's forgotten-password link: a phone code sets a new password; the old one is refused after. */
public class PasswordResetTest extends AppTestBase {
    private static final String PHONE = "13900000002";

    private static String post(String url, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response res = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return res.body().string();
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    private static void toast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneCodeResetsThePassword() throws Exception {
        // a phone account at the stand-in, as the phone register tab makes it
        post("https://www.sdk-host.example/mobile/?ct=sendCode&ac=sendSdkLoginCode", "mobile", PHONE);
        String reg = post("https://www.sdk-host.example/mobile/appGame/sdkMobileLogin", "mobile", PHONE, "vcode", Backend.lastCode(PHONE));
        String uid = field(reg, "uid"), oldPwd = field(reg, "password");

        MainActivity main = launch();
        View login = LoginRegisterTest.loginPage(main);
        click(login, "page_tv_forget_pwd");
        await("forgot-password page", () -> dialog(main, "ForgetPwdDiagFragmen") != null);
        View set = dialog(main, "ForgetPwdDiagFragmen").getView();
        click(set, "set_btn_submit");
        toast("请输入手机号");
        type(set, "set_acc", PHONE);
        click(set, "get_code");
        await("reset code", () -> Backend.lastCode(PHONE) != null);
        type(set, "set_code", "0000000");
        type(set, "set_pwd", "newpass2");
        click(set, "set_btn_submit");
        toast("验证码错误");
        type(set, "set_code", Backend.lastCode(PHONE));
        click(set, "set_btn_submit");
        toast("密码修改成功");
        assertNull(dialog(main, "ForgetPwdDiagFragmen"));

        click(login, "ll_check_ture");
        type(login, "page_edit_phone_login", PHONE);
        type(login, "page_edit_login_pwd", oldPwd);
        click(login, "page_tv_submit_login");
        toast("账号或密码错误");
        long tapped = System.currentTimeMillis();
        await("double-tap guard", () -> System.currentTimeMillis() - tapped > 800);
        type(login, "page_edit_login_pwd", "newpass2");
        click(login, "page_tv_submit_login");
        await("game login", () -> uid.equals(LoginInfo.getCurrentUser().getUid()));
    }
}
