package com.telrotia.hssdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.AccountInfoActivity;
import com.telrotia.hssdk.view.BagActivity;
import com.telrotia.hssdk.view.HSWebActivity;
import com.telrotia.hssdk.view.WalletAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The game's menu (HSSDK.showGameDialog) and the user-centre pages it opens in their own activities. */
public class UserCentreMenuTest extends AppTestBase {

    /**
     * The activity menu() opened last; back() ends it. Static, so it holds its value until the
     * next menu() replaces it.
     */
    private static org.robolectric.android.controller.ActivityController<? extends Activity> screen;

    /** The user goes back from the screen to the game. */
    private static void back() {
        // Runs the screen through to destroyed so the game activity is back in front for the next
        // menu call.
        screen.pause().stop().destroy();
    }

    /** Opens the menu as the game does and taps a grid entry; returns the activity it starts, running. */
    private static Activity menu(MainActivity main, int position, Class<? extends Activity> expected) {
        HSSDK.showGameDialog();
        View menu = awaitShown(main, "GameDialogFragment");
        GridView grid = view(menu, "grid_view");
        // Taps wait for all 4 icons; positions 0, 1 and 2 open the wallet, bag and account
        // screens.
        await("menu icons", () -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The entry only starts an activity; it is built by hand from that intent and run through
        // setup.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return (screen = Robolectric.buildActivity(expected, next).setup()).get();
    }

    @Test
    public void menuOpensWalletBagAndAccountScreens() {
        freshProcess();
        MainActivity main = loginByName("ucmenu", "secret01");
        HSSDK.showGameDialog();
        View m = awaitShown(main, "GameDialogFragment");
        assertEquals("在线客服", text(m, "online_name"));

        // Opening the wallet must request the wallet page.
        Activity wallet = expectHit("www.wallet-host.example/mobile/appgame/wallet", () -> menu(main, 0, WalletAct.class));
        await("wallet amounts", () -> "2".equals(text(wallet.getWindow().getDecorView(), "page_tv_djj_money"))); // the new account's vouchers
        click(wallet.getWindow().getDecorView(), "page_ll_djj"); // its new vouchers, before the float window was ever opened
        View vouchers = awaitShown(wallet, "MyVocerPage");
        awaitRepliesHandled(); // its rows are there before the user closes it
        click(vouchers, "close_btn");
        back();
        Activity bag = expectHit("?ct=azmember&ac=myintegralgoodslist", () -> menu(main, 1, BagActivity.class));
        assertTrue(view(bag.getWindow().getDecorView(), "bagListView").isShown());
        View b = bag.getWindow().getDecorView();
        awaitRepliesHandled();
        // the empty label goes with the list on screen: goods here, no prizes
        assertEquals(View.GONE, view(b, "no_data_text").getVisibility());
        click(b, "btn2");
        // The prize tab has no rows, so the empty label shows.
        assertEquals(View.VISIBLE, view(b, "no_data_text").getVisibility());
        click(b, "btn1");
        assertEquals(View.GONE, view(b, "no_data_text").getVisibility());
        // a row that held the claim form, recycled for the pending order, shows that order's address with no submit button
        ListView goods = view(b, "bagListView");
        View row = goods.getAdapter().getView(0, null, goods);
        assertEquals(View.VISIBLE, view(row, "modify").getVisibility());
        // Row 0's view is passed back as convertView for row 1.
        View reused = goods.getAdapter().getView(1, row, goods);
        click(reused, "start_game_2");
        assertEquals("北京市朝阳区1号", text(reused, "addr_addr"));
        assertEquals(View.GONE, view(reused, "modify").getVisibility());

        back();
        Activity account = expectHit("?ct=azmember&ac=getmemberinfo", () -> menu(main, 2, AccountInfoActivity.class));
        View page = account.getWindow().getDecorView();
        assertEquals("账号:ucmenu", text(page, "account_name"));
    }

    @Test
    public void menuOpenedWhileTheIconListComesWithoutItsListShowsTheIconsNextTime() {
        freshProcess();
        MainActivity main = loginByName("ucicons", "secret01");
        // The icon list comes once with empty data; later requests get the usual list.
        Backend.answerOnce("/mobile/?ct=AppGame&ac=getIconList", "{\"status\":200,\"msg\":\"成功\",\"data\":{}}");
        expectHit("?ct=appgame&ac=geticonlist", () -> {
            HSSDK.showGameDialog();
            awaitShown(main, "GameDialogFragment");
        });
        awaitRepliesHandled();
        dialog(main, "GameDialogFragment").dismiss();
        await("menu closed", () -> dialog(main, "GameDialogFragment") == null);
        // Reopening the menu must show the four icons, which menu() waits for.
        menu(main, 0, WalletAct.class);
    }

    @Test
    public void vipRowOpensItsPageWhenTheMenuIsClosedBeforeTheReply() {
        freshProcess();
        MainActivity main = loginByName("ucvip", "secret01");
        HSSDK.showGameDialog();
        View menu = awaitShown(main, "GameDialogFragment");
        click(menu, "vip_lin");
        dialog(main, "GameDialogFragment").getDialog().cancel(); // back, before the status comes
        awaitHit("?ct=azmember&ac=getvipstatus");
        awaitRepliesHandled();
        // Read from the application, since the menu that asked for the status is already gone.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HSWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/svip/"));
    }
}
