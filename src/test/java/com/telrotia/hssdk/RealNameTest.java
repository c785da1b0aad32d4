/*
 * Follows an unverified phone account from login through the end of its trial, the real-name form,
 * a minor's ID and the resulting play block. The backend ends the trial on request and the main
 * looper's clock is advanced, so the SDK's delayed checks fire without waiting in real time.
 */
package com.telrotia.hssdk;

import android.view.View;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class RealNameTest extends AppTestBase {

    @Test
    public void unverifiedAccountGetsRealNameFormWhenTrialEndsAndMinorIsBlocked() {
        String phone = newPhone();
        MainActivity main = loginByPhone(launch(), phone);
        // Waits for the alert-time request so the check below is made after the SDK has its
        // answer.
        awaitHit("getnoidcardalerttime");
        assertNull("not due during the trial hour", dialog(main, "RealNameDiaFra"));

        Backend.endTrial(phone);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        await("real-name form", () -> dialog(main, "RealNameDiaFra") != null);
        awaitRepliesHandled(); // each of the SDK's polls that is due opens the form anew: fill in the last one
        View form = dialog(main, "RealNameDiaFra").getView();
        assertEquals("您还未进行实名认证", text(form, "real_notify"));
        assertTrue(dialog(main, "testDialogFra") != null); // the float ball comes with it

        type(form, "real_username", "张小明");
        // A 12-year-old's ID: 110101, a birth date twelve years before today as yyyyMMdd, then
        // 1234, 18 characters in all.
        type(form, "real_card", "110101" + LocalDate.now().minusYears(12).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234");
        click(form, "commit_real");
        await("form closes", () -> dialog(main, "RealNameDiaFra") == null);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());

        await("minor notice", () -> dialog(main, "MessageDialogFragment") != null);
        View notice = dialog(main, "MessageDialogFragment").getView();
        assertEquals("您的身份信息不满18岁，将被列入防沉迷系统中。", text(notice, "message"));
        click(notice, "confirm");
        // outside Fri-Sun 20:00-21:00 play is refused at once; inside it, the end-of-time notice comes when the hour is up
        await("minor block", () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
            return dialog(main, "MinorDiagFragmentWin") != null;
        });
        String block = text(dialog(main, "MinorDiagFragmentWin").getView(), "message");
        assertTrue(block, block.startsWith("根据防沉迷规定，未成年人仅可在周五、周六、周日20:00-21:00进行游戏") || block.equals("今日游戏时间即将结束"));
        assertFalse("the block cannot be closed", dialog(main, "MinorDiagFragmentWin").isCancelable());
    }
}
