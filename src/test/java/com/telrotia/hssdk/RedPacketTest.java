package com.telrotia.hssdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.util.logic_suspended_win;
import com.telrotia.hssdk.view.RecordWradPage;
import com.telrotia.hssdk.view.SuspendedWin;

import org.junit.Test;

import static org.junit.Assert.*;

/** The red-packet activity of the player's server: an award claimed into the wallet, then withdrawn and exchanged. */
public class RedPacketTest extends AppTestBase {

    @Test
    public void claimedMoneyIsTakenByWithdrawalAndExchangeUntilNoneIsLeft() {
        freshProcess();
        MainActivity main = loginByName("rpwallet", "secret01");
        enterServer(main);
        // isRed is set only once the role report on the activity's server has been handled.
        await("red-packet activity on the player's server", () -> SuspendedWin.isRed);
        View win = openFloatWindow(main);
        await("awards", () -> shownText(win).contains("+3.0元\n首次进入游戏\n\n可领取") && shownText(win).contains("+5.0元\n角色达到30级\n\n未达成"));

        ViewGroup pages = view(win, "red_view_page");
        ListView awards = null;
        // The awards list is the ListView among the pager's children; if there were several, the
        // last would be used.
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i) instanceof ListView) awards = (ListView) pages.getChildAt(i);
        click(awards.getAdapter().getView(0, null, awards), "status_btn");
        // Claiming the 3.0 award shows ¥3.00 in total.
        await("claimed", () -> "￥3.00".equals(text(win, "total_money")));
        view(win, "user_center").performClick(); // choosing the user centre reloads the wallets
        view(win, "red_packet").performClick();
        click(win, "cz_my_red_page");
        await("wallet", () -> "3.00".equals(text(win, "money")));
        click(win, "pay_record");
        View records = awaitShown(main, "RecordWradPage");
        // With no withdrawal yet, the record list shows its empty label.
        await("no withdrawal yet", () -> shownText(records).contains("无记录"));

        click(win, "tixian");
        View withdraw = awaitShown(main, "WithdrawalPage");
        await("withdrawal options", () -> shownText(withdraw).contains("1.0元\n5.0元\n"));
        click(withdraw, "btn_submit");
        assertEquals("提现申请已提交，预计1-3个工作日到账", text(awaitShown(main, "TipWin"), "tip_content"));
        // The withdrawal takes 1.00, leaving 3.00 - 1.00 = 2.00.
        await("after withdrawal", () -> "2.00".equals(text(win, "money")));
        click(shown(main, "TipWin"), "close_btn");
        // the record page, loaded again, shows the withdrawal in place of its empty label
        RecordWradPage.recordWradPage.notifyRecordWradDataSetChanged();
        await("withdrawal record", () -> shownText(records).contains("零钱提现"));
        assertFalse(shownText(records).contains("无记录"));
        click(records, "close_btn");

        logic_suspended_win.showExchangePage(); // what the wallet's exchange button does; it is hidden in the only wallet mode used
        View exchange = awaitShown(main, "ExchangePage");
        await("exchange options", () -> shownText(exchange).contains("2平台币\n5平台币\n"));
        click(exchange, "btn_submit");
        assertEquals("兑换成功，平台币已到账", text(awaitShown(main, "TipWin"), "tip_content"));
        // The exchange takes the remaining 2.00, leaving 0.00.
        await("after exchange", () -> "0.00".equals(text(win, "money")));

        // the backend's "0.00" stops a withdrawal
        click(win, "tixian");
        awaitToast("零钱不足，无法提现");
        // The refusal comes before the page is opened.
        assertNull(shown(main, "WithdrawalPage"));
    }

    @Test
    public void withNoAmountsTheWithdrawalShowsTheBalanceAndPagesClosedBeforeTheirListsStayClosed() {
        freshProcess();
        MainActivity main = loginByName("rpnoserver", "secret01");
        // no role on the activity's server: the backend lists no withdrawal amounts
        logic_suspended_win.showWithdrawalPage();
        View withdraw = awaitShown(main, "WithdrawalPage");
        await("balance", () -> text(withdraw, "tip_text1").equals("零钱余额：0.00元"));
        click(withdraw, "close_btn");
        // The withdrawal page's replies are handled here so none arrive during the steps below.
        awaitRepliesHandled();

        // on the activity's server, its pages closed before their lists come
        expectHit("/mobile/role/reportuserroleinfo", () -> enterServer(main));
        awaitRepliesHandled();
        // Each page is closed before its list reply is handled; the late reply must not bring it
        // back.
        closedAtOnce(main, logic_suspended_win::showWithdrawalPage, "WithdrawalPage");
        closedAtOnce(main, logic_suspended_win::showExchangePage, "ExchangePage");

        // the record page in its two-tab form asks for both its lists
        expectHit("&ac=getwithdrawdepositslog", () -> logic_suspended_win.showRecordMoneyPage(2));
        // The two-tab form asks for the withdrawal log and then the exchange log.
        awaitHit("&ac=getexchangecoinlog");
    }

    private static void enterServer(MainActivity main) {
        bridge(main).roleReport("enter", "{\"serverId\":\"s1\",\"userId\":\"u1\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"1\","
                + "\"moneyNum\":\"0\",\"updateTime\":\"1\",\"cpId\":\"c\",\"upType\":\"0\",\"sign\":\"sg\"}");
    }

    /** Opens a page and closes it before the main looper runs again, so before its list can come; then lets the replies in. */
    private static void closedAtOnce(MainActivity main, Runnable open, String tag) {
        open.run();
        // Runs the show now so the dialog's view exists to tap close on.
        main.getFragmentManager().executePendingTransactions();
        click(dialog(main, tag).getView(), "close_btn");
        // Runs the dismiss now, still before the main looper handles any reply.
        main.getFragmentManager().executePendingTransactions();
        awaitRepliesHandled();
        assertNull(dialog(main, tag));
    }
}
