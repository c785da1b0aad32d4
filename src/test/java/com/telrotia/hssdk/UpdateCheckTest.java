package com.telrotia.hssdk;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.telrotia.hsdk.AppTestBase;
import com.telrotia.hsdk.activity.MainActivity;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.view.ShowDialogUpdate;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

import stubs.backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UpdateCheckTest extends AppTestBase {
    private static final String APK = "https://www.sdkhost.example/app/hsgame-3.apk";

    @Test
    public void olderAppMustUpdateDownloadsThenInstalls() {
        MainActivity main = launch();
        await("app up", () -> Backend.hits().size() > 0);
        assertNull("no check before 30 s", update(main));
        // Advancing the main looper's clock by 30 seconds runs whatever was posted with that
        // delay, which is when the version check is expected to show its dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        await("update dialog", () -> update(main) != null);
        View v = update(main).getView();
        assertEquals("修复已知问题", text(v, "show_message"));
        assertEquals("version 1 is below the minimum: no way but update or quit", "退出", text(v, "show_cancel"));

        // FileDownloader's service does not run by itself under Robolectric: hand its binder to bindService
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // Robolectric answers bindService for this component with the service's own binder, so the
        // downloader's calls reach a real FileDownloadService in this process.
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        click(v, "show_update");
        assertEquals(View.VISIBLE, view(v, "download_rate_text").getVisibility());
        await("downloaded", () -> {
            // Each poll advances the looper 100 ms so that posted progress callbacks run; the test
            // waits until the button's label turns to 安装.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return text(v, "show_update").equals("安装");
        });
        assertTrue(Backend.hits().contains("www.sdkhost.example/app/hsgame-3.apk"));
        assertTrue(new File(main.getCacheDir(), "hsgame-3.apk").isFile());

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The empty loop before this line drains every activity started so far, so the next
        // started activity read here is the intent from this tap.
        click(v, "show_update");
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // an optional update (is_mandatory_update 0) can be put off
        SPUtils.getInstance().put("isUpdate", 0);
        // The first dialog is removed so that update(main) then finds only the one HSSDK.show
        // adds, since the helper returns the first match.
        update(main).dismissAllowingStateLoss();
        HSSDK.show(main.getFragmentManager(), "修复已知问题", APK);
        await("optional dialog", () -> update(main) != null && update(main).getView() != null);
        View optional = update(main).getView();
        assertEquals("安装", text(optional, "show_update"));
        assertEquals("取消", text(optional, "show_cancel"));
        click(optional, "show_cancel");
        await("put off", () -> update(main) == null);
        assertFalse(main.isFinishing());
    }

    private static DialogFragment update(MainActivity main) {
        // Returns the first ShowDialogUpdate held by the activity's fragment manager, or null if
        // none is attached; the asserts treat null as not shown.
        for (Fragment f : main.getFragmentManager().getFragments()) if (f instanceof ShowDialogUpdate) return (DialogFragment) f;
        return null;
    }
}
