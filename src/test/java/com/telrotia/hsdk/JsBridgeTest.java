/*
 * Drives the bridge object that MainActivity gives the game page, one call at a time, after a
 * phone login, and checks what each call produces. Depending on the call, that is a started
 * activity, a JSON device description, a script run in the game page, or requests counted at the
 * backend. The queue of started activities is emptied first, so each read of the next started
 * activity returns only the intent of the call just made. Calls whose effect comes later are
 * checked by polling the hit counts or the page's last loaded URL.
 */
package com.telrotia.hsdk;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.view.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class JsBridgeTest extends AppTestBase {
    @Test
    public void eachBridgeMethodDoesWhatTheGamePageAsks() {
        MainActivity main = loginByPhone(launch(), newPhone());
        MainActivity.AppPay js = bridge(main);
        while (shadowOf(main).getNextStartedActivity() != null) ;

        // The loop above has emptied the queue of started intents, so the intent read next is the
        // one that load starts.
        js.load("https://www.game-sdk.example/html/notice.html");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.game-sdk.example/html/notice.html", web.getStringExtra("url"));

        js.jumpBrowser("https://www.game-portal.example/");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.game-portal.example/"), browser.getData());

        JsonObject device = JsonParser.parseString(js.getDeviceInfo()).getAsJsonObject();
        assertEquals("android", device.get("platform").getAsString());
        assertEquals(main.getPackageName(), device.get("packagename").getAsString());
        assertEquals(MyApplication.GID, device.get("gid").getAsString());
        // Only the presence of an underscore is checked, not the parts on either side of it.
        assertTrue(device.get("app_version").getAsString().contains("_"));

        // orderReport posts the fields to the page's URL and hands the raw reply back to the page
        js.orderReport("https://www.game-sdk.example/mobile/AppGame/checkOrder", "{\"oid\":\"none\",\"cid\":\"7\",\"note\":\"\",\"extinfo\":\"a:b,c\"}");
        // The reply comes back as a javascript: URL calling the page's androidPay handler, so
        // polling the prefix of the last loaded URL detects it; with order id none, the reply must
        // carry the backend's not-found message.
        await("androidPay", () -> gamePage(main).getLastLoadedUrl().startsWith("javascript:gameCommonSDK[\"androidPay\"]("));
        assertTrue(gamePage(main).getLastLoadedUrl().contains("订单不存在"));

        // thirdPay: an order at the app backend, then the SDK's pay flow (real-name check first)
        js.thirdPay("{\"appid\":\"1001\",\"serverid\":\"s1\",\"amount\":\"6\",\"extinfo\":\"e\",\"sign\":\"sg\"}");
        await("third order", () -> hits("/mobile/appgame/createthirdorder") == 1);
        await("real-name form", () -> dialog(main, "RealNameDiaFra") != null);

        // The count is read before appUpdate so the await can demand exactly one more
        // version-check request, e.g. 2 before means 3 after.
        long checks = hits("/?ct=azindex&ac=index");
        js.appUpdate();
        await("version check", () -> hits("/?ct=azindex&ac=index") == checks + 1);
    }
}
