package com.telrotia.hssdk;

import android.view.View;
import android.widget.ListView;

import com.telrotia.hsdk.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayRulesTest extends PayTestBase {
    @Test
    public void payNeedsLoginGoodJsonOneTapAndBalanceForPlatformCoins() {
        MainActivity main = launch();
        await("login dialog", () -> dialog(main, "LoginDiagFragmentWin") != null);
        MainActivity.AppPay js = bridge(main);
        js.Pay("{\"uid\":\"1\",\"amount\":\"6\"}");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        js.Pay("not json");
        assertEquals("pay info is error", ShadowToast.getTextOfLatestToast());

        MainActivity game = login(main);
        js.Pay(payJson("6"));
        js.Pay(payJson("6")); // a second tap within 800 ms is dropped
        verifyAdult(game);
        View pay = shown(game, "PayDiagFragmen");
        assertEquals(1, hits("/mobile/antiaddiction/verifyrealinfo"));
        assertEquals(1, hits("/mobile/appgame/getpaymentlist"));

        // platform coins: no vouchers with them, and the stand-in's balance is empty
        ListView methods = view(pay, "list_view");
        click(methods.getAdapter().getView(2, null, methods), "container");
        click(pay, "tv_num_str");
        assertEquals("当前无法使用代金券", ShadowToast.getTextOfLatestToast());
        while (shadowOf(game).getNextStartedActivity() != null) ;
        click(pay, "tv_pay");
        await("balance toast", () -> "平台币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(gone(game, "PayDiagFragmen"));
    }
}
