package com.telrotia.hssdk;

import android.app.Fragment;
import android.webkit.WebView;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.MyDialogWebViewMore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ActivityUpdateTest extends AppTestBase {
    private static final String ACT = "https://www.sdkhost.example/act/index.html";
    private static final String REPORT = "/mobile/role/reportuserroleinfo";

    @Test
    public void roleReportShowsTheServersActivityAndForcesItOpenAtItsLevel() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // UTC+5:30
        MainActivity main = loginByPhone(launch(), newPhone());
        MainActivity.AppPay js = bridge(main);

        js.roleReport("enter", role("0", "1"));
        await("activity float", () -> dialog(main, ACT) != null);
        String left = text(awaitShown(main, ACT), "time");
        assertTrue(left, left.matches("0:10:00|0:09:\\d\\d")); // its 600 s

        js.roleReport("level", role("1", "4"));
        await("level 4 reported", () -> hits(REPORT) == 2);
        awaitRepliesHandled();
        assertNull("not forced below its level", popup(main));

        // a second activity forced at the same level: still one pop-up
        HSSDK.dialogMapForce.put("second", HSSDK.dialogMapForce.values().iterator().next());
        js.roleReport("level", role("1", "5"));
        await("forced pop-up", () -> popup(main) != null);
        WebView web = view(popup(main).getView(), "dialog_webview");
        assertEquals(ACT, shadowOf(web).getLastLoadedUrl());

        js.roleReport("enter", "not json");
        assertEquals("roleReport info is error", ShadowToast.getTextOfLatestToast());
        assertEquals(3, hits(REPORT));
    }

    private static String role(String upType, String level) {
        return "{\"serverId\":\"s1\",\"userId\":\"u1\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"" + level
                + "\",\"moneyNum\":\"0\",\"updateTime\":\"1\",\"cpId\":\"c\",\"upType\":\"" + upType + "\",\"sign\":\"sg\"}";
    }

    private static Fragment popup(MainActivity main) {
        for (Fragment f : main.getFragmentManager().getFragments()) if (f instanceof MyDialogWebViewMore) return f;
        return null;
    }
}
