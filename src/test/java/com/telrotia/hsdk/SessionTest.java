package com.telrotia.hsdk;

import android.content.Intent;
import android.view.View;

import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.activity.SplashActivity;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.db.UserLoginDao;
import com.telrotia.hssdk.view.TestDialogFra;
import com.telrotia.hssdk.view.login.LoginDiagFragmentWin;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 13: the stored session at start, the game URL in the web view, logout back to the splash. */
public class SessionTest extends AppTestBase {
    /** The statics a new process starts with: the SDK keeps its session state in them, Robolectric does not reset them. */
    public static void freshProcess() {
        ReflectionHelpers.setStaticField(MainActivity.class, "isShowLogin", false);
        ReflectionHelpers.setStaticField(LoginDiagFragmentWin.class, "isShowLogin", false);
        ReflectionHelpers.setStaticField(LoginDiagFragmentWin.class, "loginDiagFragmentWin", null);
        ReflectionHelpers.setStaticField(TestDialogFra.class, "testDialogFra", null);
        ReflectionHelpers.setStaticField(TestDialogFra.class, "isShowTestDialogFra", false);
        ReflectionHelpers.setStaticField(HSSDK.class, "activity", null);
        ReflectionHelpers.setStaticField(UserLoginDao.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SPUtils.class, "INSTANCES")).clear();
    }

    /** Logs in through the login dialog's phone-code tab, as a user does; returns the uid the game received. */
    public static int loginByPhone(MainActivity main, String phone) {
        await("login dialog", () -> dialog(main, "LoginDiagFragmentWin") != null);
        View root = dialog(main, "LoginDiagFragmentWin").getView();
        click(root, "game_regist");
        click(root, "ll_chek_regin");
        type(root, "page_edit_phone_regist", phone);
        click(root, "page_btn_getCode");
        await("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(root, "page_edit_code", Backend.lastCode(phone));
        click(root, "page_tv_submit_regist");
        await("logged in", () -> HSLoginInfo.getCurrentLoginInfo().getUid() != 0 && dialog(main, "LoginDiagFragmentWin") == null);
        return HSLoginInfo.getCurrentLoginInfo().getUid();
    }

    static WebView web(MainActivity main) {
        return main.findViewById(main.getResources().getIdentifier("web_view", "id", main.getPackageName()));
    }

    static String gameUrl(int uid) {
        return "https://www.game-sdk.example/html/game/index.html?uid=" + uid + "&token=" + HSLoginInfo.getCurrentLoginInfo().getU_token();
    }

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void storedSessionLogsInWithoutDialogAndLoadsGame() {
        int uid = loginByPhone(launch(), "13800000061");
        int served = Backend.hits().size();

        freshProcess();
        MainActivity main = launch();
        WebView web = web(main);
        await("game url", () -> web.getUrl() != null);
        assertNull(dialog(main, "LoginDiagFragmentWin"));
        assertEquals(gameUrl(uid), web.getUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        List<String> since = Backend.hits().subList(served, Backend.hits().size());
        assertTrue(since.toString(), since.contains("www.sdkhost.example/mobile/appgame/getgamelogininfo"));
        assertTrue(since.toString(), since.contains("www.game-sdk.example/mobile/game/getandroidurl"));
    }

    @Test
    public void storedSessionTheBackendNoLongerAcceptsGoesBackToSplash() {
        loginByPhone(launch(), "13800000062");
        HSSDK.getActivity().getSharedPreferences("HSSDK", 0).edit().putString("token", "expired").commit();

        freshProcess();
        MainActivity main = launch();
        await("expiry toast", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(HSUserInfo.isLogin());
        assertEquals(0, HSLoginInfo.getCurrentLoginInfo().getUid());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(web(main).getUrl());
    }

    @Test
    public void logoutClearsSessionAndNextLaunchShowsLoginDialog() {
        MainActivity main = launch();
        loginByPhone(main, "13800000131");
        await("game url", () -> web(main).getUrl() != null);

        HSSDK.logout();
        assertFalse(HSUserInfo.isLogin());
        assertEquals(0, HSLoginInfo.getCurrentLoginInfo().getUid());
        assertTrue(main.isFinishing());
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        await("login dialog again", () -> dialog(next, "LoginDiagFragmentWin") != null);
        assertTrue(dialog(next, "LoginDiagFragmentWin").getDialog().isShowing());
        assertNull(web(next).getUrl());
    }
}
