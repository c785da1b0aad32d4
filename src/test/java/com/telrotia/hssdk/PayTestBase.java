package com.telrotia.hssdk;

import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.entity.HSUserInfo;

import java.util.function.BooleanSupplier;

/** Pay helpers shared by the pay and JS-bridge tests. */
public abstract class PayTestBase extends AppTestBase {
    /** The game page's pay call, once the SDK's 800 ms guard against repeated taps has passed. */
    protected static void pay(MainActivity.AppPay js, String amount) {
        guardedTap(() -> js.Pay(payJson(amount)));
    }

    /**
     * Builds the pay JSON for the current user, so HSUserInfo must already hold one; amount "30"
     * gives order_name "300元宝".
     */
    protected static String payJson(String amount) {
        return "{\"uid\":\"" + HSUserInfo.getCurrentUser().getUid() + "\",\"server_id\":\"s1\",\"amount\":\"" + amount
                + "\",\"sign\":\"sg\",\"extinfo\":\"ext\",\"order_name\":\"" + amount + "0元宝\"}";
    }

    /** Fills the real-name form that the pay check opens for an unverified account (an adult's ID). */
    protected static void verifyAdult(MainActivity main) {
        View form = awaitShown(main, "RealNameDiaFra");
        type(form, "real_username", "张三");
        type(form, "real_card", "110101199001011234");
        click(form, "commit_real");
    }

    /** As await, for the QR dialog's order poll, which first runs 20 s after the code is shown. */
    protected static void awaitPoll(String what, BooleanSupplier condition) {
        // 40 s leaves room for the poll's first run at 20 s; the closing await reports under what
        // if the condition still fails.
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) await(what, () -> true);
        await(what, condition);
    }
}
