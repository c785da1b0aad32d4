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
        loginDialog(main);
        MainActivity.AppPay js = bridge(main);
        js.Pay("{\"uid\":\"1\",\"amount\":\"6\"}");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        js.Pay("not json");
        assertEquals("pay info is error", ShadowToast.getTextOfLatestToast());

        loginByPhone(main, newPhone());
        js.Pay(payJson("6"));
        js.Pay(payJson("6")); // a second tap within 800 ms is dropped
        verifyAdult(main);
        View pay = awaitShown(main, "PayDiagFragmen");
        assertEquals(1, hits("/mobile/antiaddiction/verifyrealinfo"));
        assertEquals(1, hits("/mobile/appgame/getpaymentlist"));

        // platform coins: no vouchers with them, and the stand-in's balance is empty
        ListView methods = view(pay, "list_view");
        click(methods.getAdapter().getView(2, null, methods), "container");
        click(pay, "tv_num_str");
        assertEquals("当前无法使用代金券", ShadowToast.getTextOfLatestToast());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(pay, "tv_pay");
        awaitToast("平台币余额不足");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shown(main, "PayDiagFragmen"));
    }
}
