package com.telrotia.hssdk;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.view.login.RegistPage;

import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Login and game-page helpers shared by the pay and JS-bridge tests. */
public abstract class PayTestBase extends AppTestBase {
    /** Launches the app and registers a new phone account on the login dialog; waits for the game page. */
    protected static MainActivity login() {
        return login(launch());
    }

    protected static MainActivity login(MainActivity main) {
        await("login dialog", () -> dialog(main, "LoginDiagFragmentWin") != null);
        View root = dialog(main, "LoginDiagFragmentWin").getView();
        click(root, "game_regist");
        ViewGroup pager = view(root, "game_view_page_login");
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i) instanceof RegistPage) page = pager.getChildAt(i);
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        type(page, "page_edit_phone_regist", phone);
        CheckBox agree = view(page, "page_check_box");
        if (!agree.isChecked()) agree.performClick();
        click(page, "page_btn_getCode");
        await("code sent", () -> Backend.lastCode(phone) != null);
        type(page, "page_edit_code", Backend.lastCode(phone));
        click(page, "page_tv_submit_regist");
        await("game page", () -> HSUserInfo.isLogin() && page(main).getLastLoadedUrl() != null);
        return main;
    }

    /** The game page's web view (the system WebView inside the X5 one). */
    protected static ShadowWebView page(MainActivity main) {
        com.tencent.smtt.sdk.WebView x5 = main.findViewById(main.getResources().getIdentifier("web_view", "id", main.getPackageName()));
        return shadowOf((WebView) x5.getView());
    }

    /** The object MainActivity registered on the web view as window.hsWanAndroid. */
    protected static MainActivity.AppPay bridge(MainActivity main) {
        return (MainActivity.AppPay) page(main).getJavascriptInterface("hsWanAndroid");
    }

    private static long lastPay;

    /** The game page's pay call, once the SDK's 800 ms guard against repeated taps has passed. */
    protected static void pay(MainActivity.AppPay js, String amount) {
        await("pay guard over", () -> System.currentTimeMillis() - lastPay > 800);
        lastPay = System.currentTimeMillis();
        js.Pay(payJson(amount));
    }

    protected static String payJson(String amount) {
        return "{\"uid\":\"" + HSUserInfo.getCurrentUser().getUid() + "\",\"server_id\":\"s1\",\"amount\":\"" + amount
                + "\",\"sign\":\"sg\",\"extinfo\":\"ext\",\"order_name\":\"" + amount + "0元宝\"}";
    }

    protected static long hits(String path) {
        return Backend.hits().stream().filter(h -> h.endsWith(path)).count();
    }

    protected static View shown(MainActivity main, String tag) {
        await(tag, () -> dialog(main, tag) != null && dialog(main, tag).getDialog() != null && dialog(main, tag).getDialog().isShowing());
        return dialog(main, tag).getView();
    }

    /** Fills the real-name form that the pay check opens for an unverified account (an adult's ID). */
    protected static void verifyAdult(MainActivity main) {
        View form = shown(main, "RealNameDiaFra");
        type(form, "real_username", "张三");
        type(form, "real_card", "110101199001011234");
        click(form, "commit_real");
    }

    /** As await, for the QR dialog's order poll, which first runs 20 s after the code is shown. */
    protected static void awaitPoll(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) await(what, () -> true);
        await(what, condition);
    }

    protected static boolean gone(MainActivity main, String tag) {
        DialogFragment d = dialog(main, tag);
        return d == null || d.getDialog() == null || !d.getDialog().isShowing();
    }
}
