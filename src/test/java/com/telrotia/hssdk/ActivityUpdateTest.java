package com.telrotia.hssdk;

import android.app.Fragment;
import android.webkit.WebView;

import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.view.MyDialogWebViewMore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ActivityUpdateTest extends AppTestBase {
    private static final String ACT = "https://www.sdkhost.example/act/index.html";

    @Test
    public void roleReportShowsTheServersActivityAndForcesItOpenAtItsLevel() {
        MainActivity main = launch();
        RealNameTest.phoneLogin(main);
        MainActivity.AppPay js = (MainActivity.AppPay) page(main).getJavascriptInterface("hsWanAndroid");

        js.roleReport("enter", role("0", "1"));
        await("activity float", () -> dialog(main, ACT) != null);

        js.roleReport("level", role("1", "4"));
        await("level 4 reported", () -> reports() == 2);
        long t = System.currentTimeMillis();
        await("reply handled", () -> System.currentTimeMillis() - t > 500);
        assertNull("not forced below its level", popup(main));

        js.roleReport("level", role("1", "5"));
        await("forced pop-up", () -> popup(main) != null);
        WebView web = view(popup(main).getView(), "dialog_webview");
        assertEquals(ACT, shadowOf(web).getLastLoadedUrl());

        js.roleReport("enter", "not json");
        assertEquals("roleReport info is error", ShadowToast.getTextOfLatestToast());
        assertEquals(3, reports());
    }

    private static String role(String upType, String level) {
        return "{\"serverId\":\"s1\",\"userId\":\"u1\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"" + level
                + "\",\"moneyNum\":\"0\",\"updateTime\":\"1\",\"cpId\":\"c\",\"upType\":\"" + upType + "\",\"sign\":\"sg\"}";
    }

    private static long reports() {
        return Backend.hits().stream().filter(h -> h.endsWith("/mobile/role/reportuserroleinfo")).count();
    }

    private static Fragment popup(MainActivity main) {
        for (Fragment f : main.getFragmentManager().getFragments()) if (f instanceof MyDialogWebViewMore) return f;
        return null;
    }

    /** The game page's system WebView inside the X5 one. */
    static org.robolectric.shadows.ShadowWebView page(MainActivity main) {
        com.tencent.smtt.sdk.WebView x5 = main.findViewById(main.getResources().getIdentifier("web_view", "id", main.getPackageName()));
        return shadowOf((WebView) x5.getView());
    }
}
