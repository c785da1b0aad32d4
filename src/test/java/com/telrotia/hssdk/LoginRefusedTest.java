/*
 * Checks refusals on the account login page. An empty password is stopped on the device with no
 * request sent, while a wrong password is sent once, the server's message is shown and the login
 * dialog stays up. Separately, an HTTP error status with no body reaches HttpUtil's onFailed. The
 * request count at the login path tells the local refusal from the server's.
 */
package com.telrotia.hssdk;

import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hsdk.model.LoginInfo;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;

import org.junit.Test;

import java.net.InetSocketAddress;

import static org.junit.Assert.*;

/** The account page refuses an empty field itself and a wrong password with the server's message; any failed reply reaches its caller. */
public class LoginRefusedTest extends AppTestBase {
    @Test
    public void emptyPasswordAndWrongPasswordAreRefused() throws Exception {
        accountAtBackend("player02", "secret02");
        MainActivity main = launch();
        View page = loginPage(main);
        click(page, "ll_check_ture");
        type(page, "page_edit_phone_login", "player02");
        guardedTap(() -> click(page, "page_tv_submit_login"));
        awaitToast("密码不能为空");
        // A count of 0 shows the empty password never left the device.
        assertEquals(0, hits("/mobile/appgame/mobilelogin"));

        type(page, "page_edit_login_pwd", "wrong-pw");
        guardedTap(() -> click(page, "page_tv_submit_login"));
        awaitToast("账号或密码错误");
        assertEquals(1, hits("/mobile/appgame/mobilelogin"));
        assertTrue(dialog(main, "LoginDiagFragmentWin").getDialog().isShowing());
        // An empty uid in the app's LoginInfo means no login reached the game.
        assertEquals("", LoginInfo.getCurrentUser().getUid()); // the game got no login

        // an HTTP error with no status of its own (503) still fails the request
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", x -> { x.sendResponseHeaders(503, -1); x.close(); });
        busy.start();
        String[] failed = new String[1];
        HttpUtil.url("http://127.0.0.1:" + busy.getAddress().getPort() + "/mobile/appGame/mobileLogin").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
            }

            @Override
            public void onFailed(String status, String msg, String data) {
                failed[0] = status + " " + msg;
            }
        });
        await("failure reported", () -> failed[0] != null);
        busy.stop(0);
        // The failure is reported as status 1 followed by the HTTP code and reason phrase.
        assertEquals("1 503 Service Unavailable", failed[0]);
    }
}
