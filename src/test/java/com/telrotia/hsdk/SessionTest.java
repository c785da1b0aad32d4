/*
 * Checks the session lifecycle around MainActivity: a login stored by one process is reused by the
 * next launch, and a token the backend refuses or a logout clears the session and sends the app to
 * SplashActivity. A recreated screen must also keep the account error dialog. The @Before method
 * gives every test a fresh process, and some tests call freshProcess again between the login and
 * the second launch, so only what was persisted carries over. Backend.hits() is a running list of
 * served paths, so tests count or slice it from a point recorded before the action.
 */
package com.telrotia.hsdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.activity.SplashActivity;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.ShowDialogDia;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 13: the stored session at start, the game URL in the web view, logout back to the splash. */
public class SessionTest extends AppTestBase {
    /**
     * Builds the expected game address from the uid and the token of the current login info, so it
     * is called only once the session has been restored; e.g. uid 42 gives
     * index.html?uid=42&token= followed by that token.
     */
    private static String gameUrl(int uid) {
        return "https://www.game-sdk.example/html/game/index.html?uid=" + uid + "&token=" + HSLoginInfo.getCurrentLoginInfo().getU_token();
    }

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void storedSessionLogsInWithoutDialogAndLoadsGame() {
        loginByPhone(launch(), "13800000061");
        int uid = HSLoginInfo.getCurrentLoginInfo().getUid();
        // The number of requests served so far marks where the second launch's requests begin in
        // the hit list.
        int served = Backend.hits().size();

        freshProcess();
        MainActivity main = launch();
        WebView web = gameWeb(main);
        await("game url", () -> web.getUrl() != null);
        assertNull(dialog(main, "LoginDiagFragmentWin"));
        assertEquals(gameUrl(uid), web.getUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // Only requests made after the restart are searched, so hits from the first login cannot
        // satisfy these checks.
        List<String> since = Backend.hits().subList(served, Backend.hits().size());
        assertTrue(since.toString(), since.contains("www.sdkhost.example/mobile/appgame/getgamelogininfo"));
        assertTrue(since.toString(), since.contains("www.game-sdk.example/mobile/game/getandroidurl"));
    }

    @Test
    public void storedSessionTheBackendNoLongerAcceptsGoesBackToSplash() {
        loginByPhone(launch(), "13800000062");
        // Overwriting the stored token makes the restored session one the backend refuses on the
        // next launch.
        HSSDK.getActivity().getSharedPreferences("HSSDK", 0).edit().putString("token", "expired").commit();

        freshProcess();
        MainActivity main = launch();
        awaitToast("登录已过期，请重新登录");
        assertFalse(HSUserInfo.isLogin());
        assertEquals(0, HSLoginInfo.getCurrentLoginInfo().getUid());
        // The refused session clears the login state and starts SplashActivity, and the game web
        // view is never given a URL.
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(gameWeb(main).getUrl());
    }

    @Test
    public void gameUrlRefusedForAnExpiredSessionSaysSoAndGoesBackToSplash() {
        MainActivity main = loginByPhone(launch(), "13800000132");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Intents left from the login are drained first, so the intent read below is the splash
        // one this call starts; the JSON carries only a token the backend rejects.
        main.getLoginGameUrl("{\"u_token\":\"expired\"}");
        awaitToast("登录已过期");
        assertFalse(HSUserInfo.isLogin());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsSessionAndNextLaunchShowsLoginDialog() {
        MainActivity main = loginByPhone(launch(), "13800000131");
        await("game url", () -> gameWeb(main).getUrl() != null);

        HSSDK.logout();
        assertFalse(HSUserInfo.isLogin());
        assertEquals(0, HSLoginInfo.getCurrentLoginInfo().getUid());
        // Logout finishes MainActivity as well as starting the splash.
        assertTrue(main.isFinishing());
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // The splash is built from the exact intent that logout started, and MainActivity from the
        // one the splash starts in turn, following the real launch chain.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        loginDialog(next);
        assertTrue(dialog(next, "LoginDiagFragmentWin").getDialog().isShowing());
        assertNull(gameWeb(next).getUrl());
    }

    @Test
    public void accountErrorDialogKeepsItsMessageWhenTheScreenIsRecreated() {
        MainActivity main = loginByPhone(launch(), "13800000063");
        // With an empty stored token, the next SDK request carries no session token; that makes
        // the backend report an account error and the SDK show its dialog.
        HSSDK.getActivity().getSharedPreferences("HSSDK", 0).edit().putString("token", "").commit();
        HSSDK.getTimeFloat(); // a request without the session's token
        await("account dialog", () -> accountDialog(main) != null && accountDialog(main).getView() != null);

        Bundle saved = new Bundle();
        // Saving state through instrumentation and passing the bundle to setup recreates the
        // activity, so the dialog checked below is the one the fragment manager restores, and its
        // texts must survive that.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, saved);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
        await("account dialog again", () -> accountDialog(again) != null && accountDialog(again).getView() != null);
        assertEquals("账号异常", text(accountDialog(again).getView(), "show_title"));
        assertEquals("账号信息异常，请重新登录", text(accountDialog(again).getView(), "show_message"));
    }

    /**
     * Returns the first ShowDialogDia attached to the activity's fragment manager, or null when
     * there is none, which is what the awaits poll on.
     */
    private static ShowDialogDia accountDialog(Activity a) {
        for (Fragment f : a.getFragmentManager().getFragments()) if (f instanceof ShowDialogDia) return (ShowDialogDia) f;
        return null;
    }
}
