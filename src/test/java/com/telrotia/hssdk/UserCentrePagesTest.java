package com.telrotia.hssdk;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.view.ServerPage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

import static org.junit.Assert.*;

/** The user centre's pages show what the backend holds for the game and the account; a gift is taken once. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the device does, for the pages' layout
public class UserCentrePagesTest extends AppTestBase {

    /**
     * Each row is awaited in turn, so the rows may show in any order, but every one must appear.
     */
    private static void await(View page, String... rows) {
        for (String row : rows) await(row, () -> shownText(page).contains(row));
    }

    @Test
    public void pagesShowTheBackendsRowsAndAGiftIsTakenOnce() throws Exception {
        MainActivity main = loginByName("ucrows", "secret01");
        View win = openFloatWindow(main);
        // the service page, as the window builds it: its QR code pressed long before its picture has come
        assertFalse(view(new ServerPage(main), "qr_code").performLongClick());

        click(win, "my_gif_bag");
        ListView gifts = view(win, "gift_listView");
        await(win, "新手礼包", "绑定手机礼包", "实名认证礼包");
        // Row 0 is the first gift. The row is built from the adapter rather than taken from the
        // list, so it exists even before the list has laid out.
        click(gifts.getAdapter().getView(0, null, gifts), "item_get");
        await("gift code", () -> shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("XS7Q2MK8P4"));
        // a gift that needs a bound phone is refused with the backend's reason
        click(gifts.getAdapter().getView(1, null, gifts), "item_get");
        assertEquals("该礼包需绑定手机号后领取", text(awaitShown(main, "phone"), "tip_content"));
        click(shown(main, "phone"), "close_btn");
        // loaded again, the first gift is marked taken by the backend
        click(win, "my_acc");
        // Switching to the account page and back makes the gift page fetch its list again, so the
        // row below shows the state the backend now holds.
        expectHit("/mobile/appgame/getlblist", () -> click(win, "my_gif_bag"));
        awaitRepliesHandled();
        // A row rebuilt from the reloaded adapter, not the one clicked before.
        View taken = gifts.getAdapter().getView(0, null, gifts);
        assertEquals("已领取", text(taken, "item_get"));
        assertFalse(view(taken, "item_get").isEnabled());

        click(win, "my_game_coin");
        await("wallet", () -> "2".equals(text(win, "page_tv_djj_money")));
        click(win, "page_ll_djj");
        View vouchers = awaitShown(main, "MyVocerPage");
        await(vouchers, "￥10", "满30可用", "￥50", "满300可用");
        awaitRepliesHandled();
        assertEquals("none expired, the current ones are no empty list", View.GONE, view(vouchers, "no_data").getVisibility());
        click(vouchers, "close_btn");
        awaitRepliesHandled();
        // closed before its vouchers come
        click(win, "page_ll_djj");
        // Runs the pending fragment transaction so the voucher page is attached before its close
        // button is looked up.
        main.getFragmentManager().executePendingTransactions();
        click(dialog(main, "MyVocerPage").getView(), "close_btn");
        // Runs the removal, so the voucher reply is handled only after the page has gone.
        main.getFragmentManager().executePendingTransactions();
        awaitRepliesHandled();
        // the coin records pulled down while the network is out: the spinner stops
        click(win, "page_ll_ptb");
        View coins = awaitShown(main, "MyRecordMoneyPage");
        awaitRepliesHandled();
        ViewGroup swipe = view(coins, "swipeFlushView");
        // The finally block restarts the backend, so a failure here leaves it running for later
        // steps and tests.
        Backend.stop();
        try {
            long t = SystemClock.uptimeMillis();
            // A pull of 390 px straight down at x = 50: down at y = 10, then move and lift at y =
            // 400.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
                swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
            // The first child is the spinner. It shows while the refresh runs and must be gone
            // once the failed request is handled.
            assertEquals(View.VISIBLE, swipe.getChildAt(0).getVisibility());
            awaitToast("请检查网络！");
        } finally {
            Backend.start();
        }
        assertEquals(View.GONE, swipe.getChildAt(0).getVisibility());
        click(coins, "close_btn");

        view(win, "game_zixun").performClick(); // tabs: radio buttons
        await(win, "新手攻略：三天快速升级", "5月20日停服维护公告");
        click(win, "game_xiaoxi");
        await(win, "欢迎来到HS游戏");
        view(win, "game_server").performClick();
        await(win, "玩家交流1群：100000001", "玩家交流2群：100000002", "搜索 HS游戏", "忘记密码怎么办？");
        // on the 320x470 device the questions list has room for a whole question with its answer open
        ListView questions = view(win, "setver_lv");
        // The list's children exist only after layout.
        await("a question laid out", () -> questions.getChildCount() > 0);
        View question = questions.getChildAt(0);
        click(question, "game_acc_qurey_rl");
        await("its answer shown whole", () -> view(question, "game_acc_qure_neirong").isShown()
                && view(question, "game_acc_qure_neirong").getHeight() > 0 && question.getBottom() <= questions.getHeight());
    }
}
