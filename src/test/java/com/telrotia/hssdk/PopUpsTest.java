/*
 * Checks pop-ups and floating views. One test logs in, restarts the process and launches again so
 * the restored session shows the consultant card, trades an entered id for a gift code, then opens
 * the two pop-ups the game can ask HSSDK for. The others build a view in the application context:
 * a drag of the edge button with synthetic touches, and the activity icon drawn into a bitmap.
 */
package com.telrotia.hssdk;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.DragFloatActionButton;
import com.telrotia.hssdk.view.KFGWFloatActionButton;
import com.telrotia.hssdk.view.TestDialogFra;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** The consultant card on a restored session, and the pop-ups a game asks for (promotion, timed activity). */
public class PopUpsTest extends AppTestBase {

    @Test
    public void restoredSessionShowsTheConsultantAndGameCallsShowTheirPopUps() {
        freshProcess();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // UTC+5:30
        loginByPhone(launch(), newPhone());
        // Logged in before this second fresh start, so the launch below restores that session.
        freshProcess();
        MainActivity main = launch();
        View card = awaitShown(main, "KeFuGWPage");
        assertEquals("客服小禾", text(card, "kfgw_tv_name"));
        assertEquals(View.VISIBLE, view(card, "kfgw_rl_lq").getVisibility());
        // the player leaves a WeChat id for the consultant's gift code
        type(card, "kfgw_edit_lq", "hs_player01");
        click(card, "kfgw_im_lq");
        await("gift code", () -> view(card, "kfgw_rl_lbm").getVisibility() == View.VISIBLE);
        assertEquals("KF8D3W6Q", text(card, "kfgw_tv_lbm"));

        HSSDK.getActivityFloat();
        assertNotNull(view(awaitShown(main, "ActivityFloat"), "drag"));
        HSSDK.getTimeFloat();
        View timed = awaitShown(main, "tim");
        assertEquals(View.VISIBLE, view(timed, "time").getVisibility()); // its countdown
        // The countdown may have ticked once by the time it is read, so 1:00:00 and any 0:59:ss
        // are both accepted.
        assertTrue(text(timed, "time"), text(timed, "time").matches("1:00:00|0:59:\\d\\d")); // its 3600 s
    }

    private static void touch(View v, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void edgeButtonReleasedOnTheRightStopsInsideTheScreen() throws InterruptedException {
        freshProcess();
        KFGWFloatActionButton button = new KFGWFloatActionButton(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(button);
        WindowManager.LayoutParams at = new WindowManager.LayoutParams();
        button.setL(at);
        button.setWindow(new Dialog(RuntimeEnvironment.getApplication()).getWindow());
        int width = ScreenUtils.getScreenWidth();
        // Down at three quarters of the screen width, then 30 px further right, so the button is
        // released right of centre.
        touch(button, MotionEvent.ACTION_DOWN, width * 3 / 4, 300);
        touch(button, MotionEvent.ACTION_MOVE, width * 3 / 4 + 30, 300);
        Thread.sleep(150); // held long enough to be a drag, not a tap
        guardedTap(() -> touch(button, MotionEvent.ACTION_UP, width * 3 / 4 + 30, 300));
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS); // its slide to the edge
        // Expected x is half the screen width less 22 dp: on a 320 px screen at density 1 that is
        // 160 - 22 = 138.
        assertEquals(width / 2 - ConvertUtils.dp2px(22), at.x);
        // TestDialogFra.testX must hold the same x as the layout params.
        assertEquals(at.x, TestDialogFra.testX);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void activityIconMadeInCodeDrawsItsBadge() {
        // NATIVE graphics mode makes drawing produce real pixels, which the getPixel check needs.
        freshProcess();
        DragFloatActionButton icon = new DragFloatActionButton(RuntimeEnvironment.getApplication());
        icon.setIsShow(true);
        icon.layout(0, 0, 60, 60);
        Bitmap shot = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(shot));
        // (50, 10) is near the top-right corner of the 60 x 60 icon, where the shown badge is
        // expected red.
        assertEquals(Color.RED, shot.getPixel(50, 10));
    }
}
