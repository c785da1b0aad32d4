package com.telrotia.hsdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.activity.SplashActivity;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.db.UserLoginDao;
import com.telrotia.hssdk.view.TestDialogFra;
import com.telrotia.hssdk.view.login.LoginDiagFragmentWin;
import com.telrotia.hssdk.view.login.RegistPage;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubs.backend.Backend;

import static org.junit.Assert.assertTrue;

/** Starts the backend stand-in and the app as its launcher does; waits for replies on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per test class, before its tests.
        Backend.start();
    }

    protected static MainActivity launch() {
        // The splash screen runs its lifecycle, and MainActivity is built from the intent the
        // splash screen started, so it gets the same extras.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * The statics a new process starts with: the SDK keeps its session state in them, Robolectric does not reset them.
     * Replies to the old process's calls are handled first, so none reaches the new one.
     */
    protected static void freshProcess() {
        // Pending replies are handled before the reset, so a late callback cannot write into the
        // new statics.
        awaitRepliesHandled();
        ReflectionHelpers.setStaticField(MainActivity.class, "isShowLogin", false);
        ReflectionHelpers.setStaticField(LoginDiagFragmentWin.class, "isShowLogin", false);
        ReflectionHelpers.setStaticField(LoginDiagFragmentWin.class, "loginDiagFragmentWin", null);
        ReflectionHelpers.setStaticField(TestDialogFra.class, "testDialogFra", null);
        ReflectionHelpers.setStaticField(TestDialogFra.class, "isShowTestDialogFra", false);
        ReflectionHelpers.setStaticField(HSSDK.class, "activity", null);
        ReflectionHelpers.setStaticField(UserLoginDao.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SPUtils.class, "INSTANCES")).clear();
    }

    /** Runs the main looper until the condition holds (the network answers on OkHttp's threads). */
    protected static void await(String what, BooleanSupplier condition) {
        // Gives up after 15 s with the text of what. The looper is idled before each check so the
        // condition sees work already posted.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            pause();
        }
    }

    /**
     * Waits until the app's HTTP calls have all answered and the main looper has run what they handed it (and any
     * calls that started). OkHttp names the thread of an asynchronous call "OkHttp " + its URL until the callback returns.
     */
    protected static void awaitRepliesHandled() {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        // Needs three quiet rounds in a row (about 60 ms), because handling one reply can start
        // another call.
        for (int quiet = 0; quiet < 3; ) {
            // "OkHttp http" matches both http and https URLs.
            boolean busy = !main.isIdle() || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
            // Idles even when busy, so replies that were handed over get run.
            main.idle();
            quiet = busy ? 0 : quiet + 1;
            assertTrue("timed out waiting for replies", System.currentTimeMillis() < end);
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt fails the test.
            throw new AssertionError(e);
        }
    }

    // ---- screens

    protected static DialogFragment dialog(Activity activity, String tag) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The view of the dialog fragment with this tag while it is on screen, else null. */
    protected static View shown(Activity a, String tag) {
        DialogFragment d = dialog(a, tag);
        // Null when the fragment is missing, its dialog has not been made, or the dialog is
        // hidden.
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d.getView() : null;
    }

    /** Waits for the dialog fragment with this tag to be on screen; returns its view. */
    protected static View awaitShown(Activity a, String tag) {
        await(tag, () -> shown(a, tag) != null);
        return shown(a, tag);
    }

    protected static <T extends View> T view(View root, String idName) {
        // Looks up ids by name in the view's own package.
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    protected static String text(View root, String idName) {
        return ((TextView) view(root, idName)).getText().toString();
    }

    protected static void type(View root, String idName, String text) {
        ((TextView) view(root, idName)).setText(text);
    }

    protected static void click(View root, String idName) {
        // performClick returns false when a view has no click listener, so a view that is not
        // wired up fails here.
        assertTrue(idName + " clickable", view(root, idName).performClick());
    }

    /** When the last tap of guardedTap went through; a tap the SDK's guard counted some other way may be noted here. */
    protected static long lastGuardedTap;

    /** A tap the SDK drops within 800 ms of the one before (login submit, pay), done once that time has passed. */
    protected static void guardedTap(Runnable tap) {
        // Waits until more than 800 ms have passed. A tap at 1000 ms lets the next one through
        // after 1800 ms.
        await("double-tap guard", () -> System.currentTimeMillis() - lastGuardedTap > 800);
        tap.run();
        lastGuardedTap = System.currentTimeMillis();
    }

    /** What a view shows: its texts and those of every row its lists' adapters give, one a line. */
    protected static String shownText(View v) {
        StringBuilder b = new StringBuilder();
        // Invisible and gone views add nothing, and neither do their children.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            // Each row is built fresh with a null convertView, so rows count even when they are
            // not laid out.
            for (int i = 0; i < ((AdapterView<?>) v).getAdapter().getCount(); i++) b.append(shownText(((AdapterView<?>) v).getAdapter().getView(i, null, (ViewGroup) v)));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shownText(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Taps the float button as a finger does; returns the window it opens (user centre, red packets, info, service). */
    protected static View openFloatWindow(Activity a) {
        View drag = view(shown(a, "testDialogFra"), "drag");
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and point, with no move, count as a tap and not a
        // drag.
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        return awaitShown(a, "SuspendedWin");
    }

    protected static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The game's X5 web view in MainActivity. */
    protected static com.tencent.smtt.sdk.WebView gameWeb(MainActivity main) {
        return main.findViewById(main.getResources().getIdentifier("web_view", "id", main.getPackageName()));
    }

    /** The game page: the system WebView inside the X5 one, as its shadow (loaded URLs, JavaScript interfaces). */
    protected static ShadowWebView gamePage(MainActivity main) {
        return Shadows.shadowOf((android.webkit.WebView) gameWeb(main).getView());
    }

    /** The object MainActivity registered on the game page as window.hsWanAndroid. */
    protected static MainActivity.AppPay bridge(MainActivity main) {
        return (MainActivity.AppPay) gamePage(main).getJavascriptInterface("hsWanAndroid");
    }

    // ---- logging in

    /** The login dialog that MainActivity opens, once it is there. */
    protected static View loginDialog(MainActivity main) {
        await("login dialog", () -> dialog(main, "LoginDiagFragmentWin") != null);
        return dialog(main, "LoginDiagFragmentWin").getView();
    }

    /** The login dialog, once its account page has its login methods. */
    protected static View loginPage(MainActivity main) {
        View root = loginDialog(main);
        await("login page", () -> view(root, "page_tv_submit_login").hasOnClickListeners());
        return root;
    }

    /** A phone number no test has used. */
    protected static String newPhone() {
        // 10000000 plus a value from 0 to 89999998 always gives eight digits, so the result is an
        // 11-digit number starting with 137.
        return "137" + (10000000 + (int) (Math.random() * 89999999));
    }

    /** Logs in with a phone code on the login dialog's phone tab (a new phone registers) as a user does; waits for the game page. */
    protected static MainActivity loginByPhone(MainActivity main, String phone) {
        View root = loginPage(main);
        click(root, "game_regist");
        ViewGroup pager = view(root, "game_view_page_login");
        View page = null;
        // The pager's child order may differ from the page order, so the page is found by its
        // type.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i) instanceof RegistPage) page = pager.getChildAt(i);
        type(page, "page_edit_phone_regist", phone);
        // Clicks only when the box is unchecked, so a box that is already checked is not cleared.
        if (!((CheckBox) view(page, "page_check_box")).isChecked()) click(page, "ll_chek_regin"); // agree to the terms
        click(page, "page_btn_getCode");
        awaitToast("验证码已发送");
        // Waits until the backend has recorded a code for this phone.
        await("code sent", () -> Backend.lastCode(phone) != null);
        type(page, "page_edit_code", Backend.lastCode(phone));
        click(page, "page_tv_submit_regist");
        // Logged in means the SDK has a user with a nonzero uid, the login dialog has gone, and
        // the game page has loaded a URL.
        await("logged in", () -> HSUserInfo.isLogin() && HSLoginInfo.getCurrentLoginInfo().getUid() != 0
                && dialog(main, "LoginDiagFragmentWin") == null && gamePage(main).getLastLoadedUrl() != null);
        return main;
    }

    /** Makes an account at the stand-in by name (as the name-register screen does), launches the app and logs in with it; waits for the float button. */
    protected static MainActivity loginByName(String name, String pwd) {
        accountAtBackend(name, pwd);
        MainActivity main = launch();
        View page = loginPage(main);
        click(page, "ll_check_ture"); // agree to the terms
        type(page, "page_edit_phone_login", name);
        type(page, "page_edit_login_pwd", pwd);
        click(page, "page_tv_submit_login");
        await("float button", () -> shown(main, "testDialogFra") != null);
        return main;
    }

    // ---- the backend stand-in

    /** Posts a form to the stand-in from the test itself; returns the reply. */
    protected static String postToBackend(String url, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds keys and values in turn. An odd length throws on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // try-with-resources closes the response after its body is read.
        try (Response res = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return res.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes an account at the stand-in by name, as the name-register screen does; returns its uid. */
    protected static String accountAtBackend(String name, String pwd) {
        String reply = postToBackend("https://www.vendor.example/mobile/AppUser/regByName", "name", name, "password", pwd);
        // A failed check shows the whole reply.
        assertTrue(reply, reply.contains("\"status\":200"));
        // Takes the first "uid" number in the reply.
        Matcher m = Pattern.compile("\"uid\":(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    /** How many requests the stand-in has served whose host and path (lower case, with ?ct=..&ac=..) end so. */
    protected static long hits(String endsWith) {
        // Compared in lower case, so the case of the argument does not matter.
        String end = endsWith.toLowerCase();
        return Backend.hits().stream().filter(h -> h.endsWith(end)).count();
    }

    protected static void awaitHit(String endsWith) {
        await("request " + endsWith, () -> hits(endsWith) > 0);
    }

    /** Runs the action and waits for a request it makes to reach the stand-in; returns what the action returned. */
    protected static <T> T expectHit(String endsWith, Supplier<T> action) {
        // Counts before the action, so only a new request satisfies the wait.
        long before = hits(endsWith);
        T result = action.get();
        await("request " + endsWith, () -> hits(endsWith) > before);
        return result;
    }

    protected static void expectHit(String endsWith, Runnable action) {
        // For actions that return nothing; the wait is the same.
        expectHit(endsWith, () -> {
            action.run();
            return null;
        });
    }
}
