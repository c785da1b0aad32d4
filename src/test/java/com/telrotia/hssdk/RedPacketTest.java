package com.telrotia.hssdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.util.logic_suspended_win;
import com.telrotia.hssdk.view.SuspendedWin;

import org.junit.Test;

import static org.junit.Assert.*;

/** The red-packet activity of the player's server: an award claimed into the wallet, then withdrawn and exchanged. */
public class RedPacketTest extends AppTestBase {

    @Test
    public void claimedMoneyIsTakenByWithdrawalAndExchangeUntilNoneIsLeft() {
        MainActivity main = loginByName("rpwallet", "secret01");
        bridge(main).roleReport("enter", "{\"serverId\":\"s1\",\"userId\":\"u1\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"1\","
                + "\"moneyNum\":\"0\",\"updateTime\":\"1\",\"cpId\":\"c\",\"upType\":\"0\",\"sign\":\"sg\"}");
        await("red-packet activity on the player's server", () -> SuspendedWin.isRed);
        View win = openFloatWindow(main);
        await("awards", () -> shownText(win).contains("+3.0元\n首次进入游戏\n\n可领取") && shownText(win).contains("+5.0元\n角色达到30级\n\n未达成"));

        ViewGroup pages = view(win, "red_view_page");
        ListView awards = null;
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i) instanceof ListView) awards = (ListView) pages.getChildAt(i);
        click(awards.getAdapter().getView(0, null, awards), "status_btn");
        await("claimed", () -> "￥3.00".equals(text(win, "total_money")));
        view(win, "user_center").performClick(); // choosing the user centre reloads the wallets
        view(win, "red_packet").performClick();
        click(win, "cz_my_red_page");
        await("wallet", () -> "3.00".equals(text(win, "money")));

        click(win, "tixian");
        View withdraw = awaitShown(main, "WithdrawalPage");
        await("withdrawal options", () -> shownText(withdraw).contains("1.0元\n5.0元\n"));
        click(withdraw, "btn_submit");
        assertEquals("提现申请已提交，预计1-3个工作日到账", text(awaitShown(main, "TipWin"), "tip_content"));
        await("after withdrawal", () -> "2.00".equals(text(win, "money")));
        click(shown(main, "TipWin"), "close_btn");

        logic_suspended_win.showExchangePage(); // what the wallet's exchange button does; it is hidden in the only wallet mode used
        View exchange = awaitShown(main, "ExchangePage");
        await("exchange options", () -> shownText(exchange).contains("2平台币\n5平台币\n"));
        click(exchange, "btn_submit");
        assertEquals("兑换成功，平台币已到账", text(awaitShown(main, "TipWin"), "tip_content"));
        await("after exchange", () -> "0.00".equals(text(win, "money")));

        // the backend's "0.00" stops a withdrawal
        click(win, "tixian");
        awaitToast("零钱不足，无法提现");
        assertNull(shown(main, "WithdrawalPage"));
    }
}
