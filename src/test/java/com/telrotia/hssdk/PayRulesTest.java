/*
 * Drives the pay bridge through its refusals: logged out, a non-JSON body, and two back-to-back
 * calls after login, of which only one reaches the backend.
 */
package com.telrotia.hssdk;

import com.telrotia.hsdk.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class PayRulesTest extends PayTestBase {
    @Test
    public void payNeedsLoginGoodJsonAndOneTap() {
        MainActivity main = launch();
        loginDialog(main);
        MainActivity.AppPay js = bridge(main);
        js.Pay("{\"uid\":\"1\",\"amount\":\"6\"}");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        js.Pay("not json");
        assertEquals("pay info is error", ShadowToast.getTextOfLatestToast());

        // The calls below go to js.Pay directly, not through pay(), so nothing waits out the tap
        // guard between them.
        loginByPhone(main, newPhone());
        js.Pay(payJson("6"));
        js.Pay(payJson("6")); // a second tap within 800 ms is dropped
        verifyAdult(main);
        awaitShown(main, "PayDiagFragmen");
        assertEquals(1, hits("/mobile/antiaddiction/verifyrealinfo"));
        assertEquals(1, hits("/mobile/appgame/getpaymentlist"));

    }
}
