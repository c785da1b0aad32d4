/*
 * Follows the SDK's activity pop-ups through role reports sent from the game bridge. An entry
 * report makes the server's activity appear as a float with a countdown, level reports force the
 * full pop-up open once the activity's level is reached, and the pop-up closes by the back key or
 * from its own page. The SDK's static maps dialogMap and dialogMapForce hold the activities, and
 * the test reads and edits them directly. Hit counts at the report and click paths show how many
 * requests each step sent.
 */
package com.telrotia.hssdk;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.MyDialogWebViewMore;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ActivityUpdateTest extends AppTestBase {
    private static final String ACT = "https://www.sdkhost.example/act/index.html";
    private static final String REPORT = "/mobile/role/reportuserroleinfo";
    private static final String CLICK = "/act/click";

    @Test
    @SuppressWarnings("unchecked")
    public void roleReportShowsTheServersActivityAndForcesItOpenAtItsLevel() throws InterruptedException {
        // A half-hour offset zone checks that the countdown does not depend on a whole-hour
        // offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // UTC+5:30
        MainActivity main = loginByPhone(launch(), newPhone());
        MainActivity.AppPay js = bridge(main);

        js.roleReport("enter", role("0", "1"));
        await("activity float", () -> dialog(main, ACT) != null);
        String left = text(awaitShown(main, ACT), "time");
        // Either the full 600 s or a value within its last minute passes, allowing for time
        // elapsed between showing and reading.
        assertTrue(left, left.matches("0:10:00|0:09:\\d\\d")); // its 600 s

        js.roleReport("level", role("1", "4"));
        await("level 4 reported", () -> hits(REPORT) == 2);
        // Level 4 is below the forcing level, so once the reply is handled no pop-up may exist.
        awaitRepliesHandled();
        assertNull("not forced below its level", popup(main));

        // a second activity forced at the same level: still one pop-up
        HSSDK.dialogMapForce.put("second", HSSDK.dialogMapForce.values().iterator().next());
        // The copied entry gives a second forced activity, and level 5 meets the forcing level of
        // both.
        js.roleReport("level", role("1", "5"));
        await("forced pop-up", () -> popup(main) != null);
        WebView web = view(popup(main).getView(), "dialog_webview");
        assertEquals(ACT, shadowOf(web).getLastLoadedUrl());
        // The pop-up's web view must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // one press of back (key down, key up) closes it and reports the stay once
        ((DialogFragment) popup(main)).getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((DialogFragment) popup(main)).getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back is sent as a down and an up event, and the click count must then be 1, so the pair
        // closes the pop-up and reports the stay only once.
        await("closed by back", () -> popup(main) == null);
        awaitRepliesHandled();
        assertEquals(1, hits(CLICK));
        // opened from its float icon, the page closes itself through the bridge, which calls on its own thread
        HSSDK.showActDialogMore(HSSDK.dialogMap.get("a1"));
        await("opened again", () -> popup(main) != null && popup(main).getView() != null);
        View root = popup(main).getView();
        Animation opening = root.getAnimation();
        Object page = shadowOf((WebView) view(root, "dialog_webview")).getJavascriptInterface("hsWanAndroid");
        Throwable[] thrown = new Throwable[1];
        // A separate looper thread calls the page's finish, so the close request arrives off the
        // main thread as it would from JavaScript; any exception is kept in the array so it can be
        // asserted on the test thread.
        HandlerThread bridge = new HandlerThread("JavaBridge");
        bridge.start();
        new Handler(bridge.getLooper()).post(() -> {
            try {
                ReflectionHelpers.callInstanceMethod(page, "finish");
            } catch (Throwable t) {
                thrown[0] = t;
            }
            bridge.quit();
        });
        // join returns only after the posted block has quit the looper, so the call has finished
        // before the assertions.
        bridge.join();
        assertNull(thrown[0]);
        // An unchanged animation shows that finish did not touch the view from the bridge thread;
        // the close happens later on the main thread, hence the await.
        assertSame("the dialog is left to the main thread", opening, root.getAnimation());
        await("closed by the page", () -> popup(main) == null);

        // Malformed JSON is refused with a toast, and the report count stays at 3 (entry, level 4,
        // level 5), so no request was sent for it.
        js.roleReport("enter", "not json");
        assertEquals("roleReport info is error", ShadowToast.getTextOfLatestToast());
        assertEquals(3, hits(REPORT));

        // a rotation recreates the activity; the pop-up comes back with its page
        HSSDK.showActDialogMore(HSSDK.dialogMap.get("a1"));
        await("opened again", () -> popup(main) != null && popup(main).getView() != null);
        // ShadowActivity keeps its activity controller in a private field, read here to recreate
        // the activity as a rotation would.
        MainActivity turned = ((ActivityController<MainActivity>) ReflectionHelpers.getField(shadowOf(main), "controller")).recreate().get();
        await("pop-up after the rotation", () -> popup(turned) != null && popup(turned).getView() != null);
        assertEquals(ACT, shadowOf((WebView) view(popup(turned).getView(), "dialog_webview")).getLastLoadedUrl());
    }

    /**
     * Builds a role report JSON with fixed ids and sign; only upType and roleLevel vary, e.g.
     * role("1", "5") reports level 5.
     */
    private static String role(String upType, String level) {
        return "{\"serverId\":\"s1\",\"userId\":\"u1\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"" + level
                + "\",\"moneyNum\":\"0\",\"updateTime\":\"1\",\"cpId\":\"c\",\"upType\":\"" + upType + "\",\"sign\":\"sg\"}";
    }

    /**
     * Returns the first MyDialogWebViewMore in the fragment manager, or null, so awaits can poll
     * for the pop-up appearing and going.
     */
    private static Fragment popup(MainActivity main) {
        for (Fragment f : main.getFragmentManager().getFragments()) if (f instanceof MyDialogWebViewMore) return f;
        return null;
    }
}
