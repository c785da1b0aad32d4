/*
 * Runs payments from the game page's bridge: the real-name check, the pay dialog and its methods,
 * the H5 pay page, and the QR dialog, whose order poll reports the result to the game page as a
 * javascript: URL. paidOrder makes a paid order directly at the backend, and returnFromPayApp
 * replays the pay app's return, so the pay page's report requests can be checked with expectHit.
 */
package com.telrotia.hssdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ListView;

import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends PayTestBase {
    /**
     * The URLs the game web view is sent with the pay result, "1" for paid and "0" for not; tests
     * compare them with its last loaded URL.
     */
    private static final String PAID = "javascript:gameActSDK[\"CallbackGamePay\"](\"1\")";
    private static final String NOT_PAID = "javascript:gameActSDK[\"CallbackGamePay\"](\"0\")";

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void gamePagePaysThroughDialogAndGetsResult() {
        MainActivity main = loginByPhone(launch(), newPhone());
        MainActivity.AppPay js = bridge(main);

        // an unverified account is asked for its real name first, then sees the payment methods
        pay(js, "6");
        // A fresh phone account is unverified, so the first pay is refused with this toast, and
        // verifyAdult then fills the form that check opens.
        awaitToast("您需要实名认证才能支付");
        verifyAdult(main);
        View pay = awaitShown(main, "PayDiagFragmen");
        assertEquals("¥6", text(pay, "tv_price"));
        assertEquals("60元宝", text(pay, "extinfo"));
        assertEquals(View.GONE, view(pay, "ll_voucher").getVisibility()); // no voucher of the account reaches ¥6
        ListView methods = view(pay, "list_view");
        assertEquals(3, methods.getAdapter().getCount());
        assertEquals("微信支付", ((Payment.ListBean.PaymentMethodListBean) methods.getAdapter().getItem(0)).getName());
        // Polled, not asserted, since the check mark may come after the list is shown; tv_pay and
        // tv_saoma are tapped only once it is set.
        await("recommended method checked", () -> ((Payment.ListBean.PaymentMethodListBean) methods.getAdapter().getItem(0)).isChecked());

        // WeChat H5: an order at the stand-in, then the pay page for it
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Read after draining started activities, so the next started activity and the one extra
        // commonpay hit both come from this tap.
        long orders = hits("/mobile/gamepay/commonpay");
        click(pay, "tv_pay");
        await("pay page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wxPay", next.getStringExtra("pay_type"));
        assertEquals("https://www.paysdk.example/pay/h5?oid=" + next.getStringExtra("oid"), next.getStringExtra("url"));
        assertEquals(orders + 1, hits("/mobile/gamepay/commonpay"));
        // setup() takes the page through create, start and resume, so its web view has loaded the
        // URL by the next assert.
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        View pageWeb = payPage.findViewById(payPage.getResources().getIdentifier("web_view", "id", payPage.getPackageName()));
        assertEquals(next.getStringExtra("url"), shadowOf((android.webkit.WebView) pageWeb).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((android.webkit.WebView) pageWeb).getSettings().getMixedContentMode());

        // closing the pay dialog tells the game the order is not paid
        pay(js, "6");
        click(awaitShown(main, "PayDiagFragmen"), "iv_close");
        assertEquals(NOT_PAID, gamePage(main).getLastLoadedUrl());

        // scan to pay: the QR dialog polls the order; once paid the game hears "1"
        pay(js, "6");
        View again = awaitShown(main, "PayDiagFragmen");
        await("recommended method checked", () -> ((Payment.ListBean.PaymentMethodListBean)
                ((ListView) view(again, "list_view")).getAdapter().getItem(0)).isChecked());
        click(again, "tv_saoma");
        View qr = awaitShown(main, "PaySaoMaDiagFragment");
        String oid = text(qr, "tv_pay_ordrid");
        assertEquals("请使用 微信 扫码支付", text(qr, "tv_pay_text"));
        // markPaid returns true for an oid it knows; awaitPoll then gives the QR dialog's delayed
        // poll up to 40 s to see it.
        assertTrue(Backend.markPaid(oid));
        awaitPoll("paid", () -> PAID.equals(gamePage(main).getLastLoadedUrl()));
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertNull(shown(main, "PaySaoMaDiagFragment"));
    }

    @Test
    public void payPageReportsAPaidOrderOfDecimalMoneyToToutiao() {
        loginByPhone(launch(), newPhone());
        SPUtils.getInstance().put("isJRTT", true);
        // A decimal amount, 6.50, so the report path is run with money that is not a whole number.
        String oid = paidOrder("6.50");
        expectHit("/mobile/toutiao/activate", () -> returnFromPayApp(oid));
        await("order dropped from the pending list", () -> !SPUtils.getInstance().getString(Constant.TT_TEMP, "").contains(oid));
    }

    @Test
    public void payPageReportsTodaysFirstPurchaseAfterYesterdaysThree() {
        loginByPhone(launch(), newPhone());
        SPUtils.getInstance().put("isGDT", true);
        String key = HSUserInfo.getCurrentUser().getUid() + "_IS_UP_NEW";
        // The saved value reads count_time: "3_" plus now minus 86400000 ms means three purchases
        // a day earlier, so today's purchase is today's first.
        SPUtils.getInstance().put(key, "3_" + (System.currentTimeMillis() - 86400000L));
        String oid = paidOrder("6");
        expectHit("/mobile/?ct=tracks&ac=sdkcallback", () -> returnFromPayApp(oid));
        await("count saved", () -> !SPUtils.getInstance().getString(key).startsWith("3_"));
        // The count restarts at 1 rather than going to 4, because the saved time is from
        // yesterday; the value is passed as the failure message.
        assertTrue(SPUtils.getInstance().getString(key), SPUtils.getInstance().getString(key).startsWith("1_"));
    }

    @Test
    public void closingAQrCodeAfterAnEarlierOneExpiredStillChecksTheOrder() {
        MainActivity main = loginByPhone(launch(), newPhone());
        MainActivity.AppPay js = bridge(main);
        SPUtils.getInstance().put("isGDT", true);
        pay(js, "6");
        verifyAdult(main);
        View expired = qrDialog(main);
        // idleFor advances the main looper's clock by five minutes and runs what falls due,
        // without waiting in real time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5)); // the code expires, then the player closes it
        click(expired, "iv_close");
        // a later code closed before it expires: the order is checked once more
        pay(js, "6");
        expectHit("www.sdkpay.example/mobile/toutiao/checkorder", () -> click(qrDialog(main), "iv_close"));
    }

    /** The QR dialog, opened from the pay dialog the last pay call showed. */
    private static View qrDialog(MainActivity main) {
        View pay = awaitShown(main, "PayDiagFragmen");
        await("recommended method checked", () -> ((Payment.ListBean.PaymentMethodListBean)
                ((ListView) view(pay, "list_view")).getAdapter().getItem(0)).isChecked());
        click(pay, "tv_saoma");
        return awaitShown(main, "PaySaoMaDiagFragment");
    }

    /** An order of this much at the stand-in, paid. */
    private static String paidOrder(String money) {
        // Creates the order with the token the SDK saved in its HSSDK preferences, so it belongs
        // to the logged-in account.
        String reply = postToBackend("https://www.paysdk.example/mobile/appGame/wxWapPay",
                "token", HSSDK.getActivity().getSharedPreferences("HSSDK", 0).getString("token", ""), "money", money);
        // \w+ takes letters, digits and underscores; the first oid field in the reply is used.
        Matcher m = Pattern.compile("\"oid\":\"(\\w+)\"").matcher(reply);
        assertTrue(reply, m.find());
        assertTrue(Backend.markPaid(m.group(1)));
        return m.group(1);
    }

    /** The pay page for the order, back from the pay app. */
    private static void returnFromPayApp(String oid) {
        Intent page = new Intent().putExtra("oid", oid).putExtra("pay_type", "wxPay").putExtra("url", "https://www.paysdk.example/pay/h5?oid=" + oid);
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, page).setup().get();
        // onActivityResult is protected, so it is called by reflection with request code 446,
        // RESULT_OK and no data, as a return from the pay app.
        ReflectionHelpers.callInstanceMethod(payPage, "onActivityResult", ClassParameter.from(int.class, 446),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
    }
}
