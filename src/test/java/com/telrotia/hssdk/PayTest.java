package com.telrotia.hssdk;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.view.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends PayTestBase {
    private static final String PAID = "javascript:gameActSDK[\"CallbackGamePay\"](\"1\")";
    private static final String NOT_PAID = "javascript:gameActSDK[\"CallbackGamePay\"](\"0\")";

    @Test
    public void gamePagePaysThroughDialogAndGetsResult() {
        MainActivity main = loginByPhone(launch(), newPhone());
        MainActivity.AppPay js = bridge(main);

        // an unverified account is asked for its real name first, then sees the payment methods
        pay(js, "6");
        awaitToast("您需要实名认证才能支付");
        verifyAdult(main);
        View pay = awaitShown(main, "PayDiagFragmen");
        assertEquals("¥6", text(pay, "tv_price"));
        assertEquals("60元宝", text(pay, "extinfo"));
        assertEquals(View.GONE, view(pay, "ll_voucher").getVisibility()); // no voucher of the account reaches ¥6
        ListView methods = view(pay, "list_view");
        assertEquals(3, methods.getAdapter().getCount());
        assertEquals("微信支付", ((Payment.ListBean.PaymentMethodListBean) methods.getAdapter().getItem(0)).getName());
        await("recommended method checked", () -> ((Payment.ListBean.PaymentMethodListBean) methods.getAdapter().getItem(0)).isChecked());

        // WeChat H5: an order at the stand-in, then the pay page for it
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(pay, "tv_pay");
        await("pay page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wxPay", next.getStringExtra("pay_type"));
        assertEquals("https://www.paysdk.example/pay/h5?oid=" + next.getStringExtra("oid"), next.getStringExtra("url"));
        assertEquals(1, hits("/mobile/gamepay/commonpay"));
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        View pageWeb = payPage.findViewById(payPage.getResources().getIdentifier("web_view", "id", payPage.getPackageName()));
        assertEquals(next.getStringExtra("url"), shadowOf((android.webkit.WebView) pageWeb).getLastLoadedUrl());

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
        assertTrue(Backend.markPaid(oid));
        awaitPoll("paid", () -> PAID.equals(gamePage(main).getLastLoadedUrl()));
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertNull(shown(main, "PaySaoMaDiagFragment"));
    }
}
