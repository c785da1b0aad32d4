package com.telrotia.hssdk;

import android.view.View;
import android.widget.ListView;

import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.util.logic_suspended_win;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The account's voucher and welfare stamp in the pay dialog, and platform coins: recharged, then spent up to the balance. */
public class PayTicketsTest extends PayTestBase {

    /** The pay dialog once its recommended method (WeChat) is checked. */
    private static View payDialog(MainActivity main) {
        View pay = awaitShown(main, "PayDiagFragmen");
        ListView methods = view(pay, "list_view");
        // Item 0 is the recommended method; the dialog is only used once that row reads as
        // checked.
        await("recommended method checked", () -> ((Payment.ListBean.PaymentMethodListBean) methods.getAdapter().getItem(0)).isChecked());
        return pay;
    }

    private static void pick(View picker) {
        ListView list = view(picker, "vouchers");
        // Picks the first voucher; a null convertView makes the adapter build a fresh row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** Taps a pay button; returns the oid of the pay page it opens. */
    private static String payPage(MainActivity main, View root, String button) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Earlier started activities were drained just above, so the next one can only come from
        // this tap.
        click(root, button);
        await("pay page", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getStringExtra("oid");
    }

    @Test
    public void ticketsChangeWhatIsPaidAndCoinsPayUpToTheBalance() {
        MainActivity main = loginByPhone(launch(), newPhone());
        MainActivity.AppPay js = bridge(main);
        pay(js, "30");
        verifyAdult(main);
        View pay = payDialog(main);
        assertEquals("1", text(pay, "tv_num")); // 10 off from 30; the other voucher needs 300
        click(pay, "tv_num_str");
        pick(awaitShown(main, "VoucherDiagFragmen"));
        assertEquals("¥20", text(pay, "tv_price"));
        String oid = payPage(main, pay, "tv_pay");
        // The order carries the discounted amount: 30 asked, less the 10 voucher, is 20.
        assertTrue(postToBackend("https://www.paysdk.example/mobile/AppGame/checkOrder", "oid", oid).contains("\"money\":\"20\""));
        Backend.markPaid(oid);

        // the voucher is used up; the welfare stamp adds coins to what is paid
        pay(js, "30");
        pay = payDialog(main);
        // The one voucher usable at 30 was spent on the first order, so its row is hidden.
        assertEquals(View.GONE, view(pay, "ll_voucher").getVisibility());
        click(pay, "tv_num_fl_str");
        pick(awaitShown(main, "FLVoucherDiagFragmen"));
        assertEquals("+10平台币", text(pay, "tv_youhui_money_fl"));
        // The stamp adds coins instead of taking money off, so the price stays ¥30.
        assertEquals("¥30", text(pay, "tv_price"));
        Backend.markPaid(payPage(main, pay, "tv_pay"));

        // a coin recharge; its pay page is the backend's, which names the order
        logic_suspended_win.showRechargeCoinPage(); // what the wallet's recharge button does, in a wallet mode the SDK never builds
        View recharge = awaitShown(main, "RechargeCoinPage");
        await("options", () -> shownText(recharge).contains("6平台币\n￥6\n"));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Started activities were drained first, so the next one is the recharge's pay page.
        click(recharge, "wx_btn_submit");
        // The backend page names the order as HS and digits inside a <p>; that id is what gets
        // marked paid.
        Matcher page = Pattern.compile("<p>(HS\\d+)</p>").matcher(postToBackend(shadowOf(main).getNextStartedActivity().getStringExtra("url")));
        assertTrue(page.find());
        Backend.markPaid(page.group(1));

        // coins pay while the balance (10 + 6) lasts
        for (String[] c : new String[][]{{"10", "余额:16", "支付成功"}, {"10", "余额:6", "平台币余额不足"}}) {
            // Balance 16 is the stamp's 10 coins plus the 6 recharged: the first 10 leaves 6, so
            // the second 10 is refused.
            pay(js, c[0]);
            pay = payDialog(main);
            ListView methods = view(pay, "list_view");
            // Row 2 of the method list is the platform-coin row.
            View coins = methods.getAdapter().getView(2, null, methods);
            assertEquals(c[1], text(coins, "tv_total"));
            click(coins, "container");
            click(pay, "tv_pay");
            awaitToast(c[2]);
        }
    }
}
