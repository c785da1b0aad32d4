package com.telrotia.hssdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.activity.SplashActivity;
import com.telrotia.hssdk.view.FloatButton;
import com.telrotia.hssdk.view.TestDialogFra;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The float button after login, the user centre it opens, and each of its pages. */
public class UserCentreTest extends AppTestBase {

    /**
     * Clicks a tab's compound button and asserts that it ended up checked, so a tab that ignores
     * the click fails with its id as the message.
     */
    private static void tab(View root, String id) {
        android.widget.CompoundButton b = view(root, id);
        b.performClick();
        assertTrue(id, b.isChecked());
    }

    /** The windows the float ball's close bar (the drop area that closes it) is on. */
    private static long closeBars() {
        // Reads WindowManagerGlobal's private mViews list through reflection; it holds the root
        // view of each window the window manager has added. The count is of roots that contain the
        // hide-area view.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return windows.stream().filter(w -> view(w, "huo_sdk_hide_area") != null).count();
    }

    @Test
    public void floatButtonOpensTheUserCentreAndEachPage() {
        freshProcess();
        MainActivity main = loginByName("ucwalk", "secret01");
        // Opening the float window must reach the member-info endpoint; expectHit hands back the
        // window view that the lambda returns.
        View win = expectHit("?ct=azmember&ac=getmemberinfo", () -> openFloatWindow(main));
        // no red-packet activity runs, so the window opens on the user centre's account page
        assertEquals(View.GONE, view(win, "red_packet").getVisibility());
        assertEquals("账号:ucwalk", text(win, "account_name"));

        // The host part of each expected hit shows that the gift list and the wallet are asked of
        // different hosts.
        expectHit("www.game-sdk.example/mobile/appgame/getlblist", () -> click(win, "my_gif_bag"));
        expectHit("www.wallet-host.example/mobile/appgame/wallet", () -> click(win, "my_game_coin"));
        expectHit("/mobile/uservoucher/getuservoucherpagelist", () -> click(win, "page_ll_djj"));
        View vouchers = awaitShown(main, "MyVocerPage");
        awaitRepliesHandled(); // its rows are there before the user closes it
        click(vouchers, "close_btn");
        await("vouchers closed", () -> dialog(main, "MyVocerPage") == null);
        click(win, "page_ll_djj"); // closing cleared its isShow flag, so it opens again
        View again = awaitShown(main, "MyVocerPage");
        awaitRepliesHandled();
        click(again, "close_btn");
        expectHit("?ct=member&ac=getmycoinlist", () -> click(win, "page_ll_ptb"));
        click(awaitShown(main, "MyRecordMoneyPage"), "close_btn");

        tab(win, "game_zixun");
        assertTrue(view(win, "game_xiaoxi").isShown());
        awaitHit("?ct=inmail&ac=index");
        tab(win, "game_server");
        assertTrue(view(win, "phone_lin").isShown());
        awaitHit("?ct=activitylevelhongbao&ac=getgameserver");
        click(win, "phone_lin");
        // Tapping the phone row starts a dial intent whose data is the tel: address of the service
        // number.
        assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getDataString());

        // bind phone: the number, then the code the stand-in sent
        tab(win, "user_center");
        click(win, "my_acc");
        click(win, "bind_phone_container");
        View bind = awaitShown(main, "bindPhonePage");
        type(bind, "phone_num_input", "13900000005");
        click(bind, "commit_phone");
        View check = awaitShown(main, "CheckBindPhonePage");
        assertEquals("13900000005", text(check, "tv_phone"));
        click(check, "commit_phone");
        awaitToast("请输入验证码");
        // Types whichever of 000000 and 111111 differs from the code the backend issued, so the
        // wrong-code path is taken even when the random code happens to be 000000.
        type(check, "input_yzm", "000000".equals(Backend.lastCode("13900000005")) ? "111111" : "000000");
        click(check, "commit_phone");
        awaitToast("验证码错误");
        assertNotNull(shown(main, "CheckBindPhonePage"));
        type(check, "input_yzm", Backend.lastCode("13900000005"));
        click(check, "commit_phone");
        awaitToast("绑定成功");
        // A correct code closes both the check page and the number page, and the account row then
        // reads as bound.
        assertNull(shown(main, "CheckBindPhonePage"));
        assertNull(shown(main, "bindPhonePage"));
        assertEquals("已绑定", text(win, "bind_phone_btn"));

        // bind Alipay, with a code sent to the bound phone
        click(win, "pay_pwd_manager_container");
        View ali = awaitShown(main, "BindAliPayPage");
        type(ali, "set_name", "张三");
        type(ali, "set_id", "110101199001011234");
        type(ali, "set_ali_acc", "ucwalk@alipay.example");
        expectHit("?ct=azmember&ac=bindalipaysendcode", () -> click(ali, "get_code"));
        // The earlier phone binding used up its code, because the backend drops a code once it
        // matches. So lastCode stays null until this send issues a new code to the same number.
        await("code", () -> Backend.lastCode("13900000005") != null);
        type(ali, "set_code", Backend.lastCode("13900000005"));
        click(ali, "zfb_btn_submit");
        awaitToast("绑定成功");
        assertNull(shown(main, "BindAliPayPage"));
        assertEquals("已绑定", text(win, "bind_alipay_btn"));

        // logout: confirmed, the game hears onLogOutBtnClick and goes back to its splash
        click(win, "logout_account");
        click(awaitShown(main, "MessageDialogFragment"), "confirm");
        // After the confirm, the logout runs only once the looper has idled past the posted delay;
        // the activity is then finishing and has started the splash.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS); // the SDK's hand-off delay
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatBallKeepsOneCloseBarAndTakesItAwayWhenClosed() {
        freshProcess();
        MainActivity main = loginByName("ucbar", "secret01");
        assertEquals(1, closeBars()); // hidden until the ball is dragged
        TestDialogFra.noShow(); // the game closes the ball
        await("ball closed", () -> shown(main, "testDialogFra") == null);
        // Closing the ball removes its close-bar window too, so no window root holding the hide
        // area is left.
        assertEquals(0, closeBars());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void floatButtonMadeInCodeDrawsItsRedDot() {
        freshProcess();
        FloatButton button = new FloatButton(RuntimeEnvironment.getApplication());
        button.setIsShow(true);
        // Layout gives the button its 60x60 bounds, because a view that has never been laid out
        // has zero size and draws nothing.
        button.layout(0, 0, 60, 60);
        Bitmap shot = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(shot));
        // With setIsShow(true), the red dot is expected near the top-right corner, at x 50 and y
        // 10 of the 60-pixel square.
        assertEquals(Color.RED, shot.getPixel(50, 10));
    }
}
