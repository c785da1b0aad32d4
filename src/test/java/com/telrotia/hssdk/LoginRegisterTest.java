package com.telrotia.hssdk;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.activity.SplashActivity;
import com.telrotia.hsdk.model.LoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.db.UserLoginDao;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account login from the login dialog of HSSDK.login, and the remembered-account drop-down. */
public class LoginRegisterTest extends AppTestBase {

    /** Makes an account at the stand-in by name (as the name-register screen does); returns its uid. */
    static String accountAtBackend(String name, String pwd) throws Exception {
        Request r = new Request.Builder().url("https://www.vendor.example/mobile/AppUser/regByName")
                .post(new FormBody.Builder().add("name", name).add("password", pwd).build()).build();
        try (Response res = new OkHttpClient().newCall(r).execute()) {
            Matcher m = Pattern.compile("\"uid\":(\\d+)").matcher(res.body().string());
            assertTrue(m.find());
            return m.group(1);
        }
    }

    /** The account page of the login dialog that MainActivity opens, once it has its login methods. */
    static View loginPage(MainActivity main) {
        await("login dialog", () -> dialog(main, "LoginDiagFragmentWin") != null);
        View root = dialog(main, "LoginDiagFragmentWin").getView();
        await("login page", () -> view(root, "page_tv_submit_login").hasOnClickListeners());
        return root;
    }

    @Test
    public void accountLoginReachesTheGameAndIsRemembered() throws Exception {
        String uid = accountAtBackend("player01", "secret01");
        MainActivity main = launch();
        View page = loginPage(main);
        click(page, "ll_check_ture");  // agree to the terms
        click(page, "pwd_check_trye"); // remember the password
        type(page, "page_edit_phone_login", "player01");
        type(page, "page_edit_login_pwd", "secret01");
        click(page, "page_tv_submit_login");

        await("game login", () -> uid.equals(LoginInfo.getCurrentUser().getUid()));
        assertNull(dialog(main, "LoginDiagFragmentWin"));
        assertNotNull("float button", dialog(main, "testDialogFra"));
        await("game URL", () -> Backend.hits().stream().anyMatch(h -> h.endsWith("/mobile/game/getandroidurl")));

        HSSDK.logout(); // the user centre's exit: MainActivity goes back to the splash
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MainActivity again = launch();
        View page2 = loginPage(again);
        assertEquals("player01", ((TextView) view(page2, "page_edit_phone_login")).getText().toString());
        assertEquals("secret01", ((TextView) view(page2, "page_edit_login_pwd")).getText().toString());

        click(page2, "page_iv_loginUserSelect");
        PopupWindow drop = shadowOf(again.getApplication()).getLatestPopupWindow();
        assertTrue(drop.isShowing());
        ListView list = view(drop.getContentView(), "huo_sdk_lv_pw");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("player01", ((TextView) view(row, "huo_sdk_tv_username")).getText().toString());
        click(row, "huo_sdk_iv_delete");
        assertFalse(drop.isShowing());
        assertEquals("", ((TextView) view(page2, "page_edit_phone_login")).getText().toString());
        assertTrue(UserLoginDao.getInstance(again).getCachpasswordList().isEmpty());
    }
}
