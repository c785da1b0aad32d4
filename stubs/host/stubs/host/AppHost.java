// Stand-in for the Android device that hosts the app: Robolectric creates the application from the
// manifest and launches the launcher activity, with the backend stand-in running. It prints the activity
// and dialog on top with the texts they show, and saves a picture of the screen to target/screen.png:
// each window as the device laid it out, drawn SCALE times larger for reading.
// Start: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
package stubs.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final int SCALE = 3;

    @Test
    public void run() throws Exception {
        Backend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity top = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Robolectric only records intents passed to startActivity, so each activity the previous
        // one starts is built and set up here in turn, and the last one becomes top.
        for (Intent next; (next = Shadows.shadowOf(top).getNextStartedActivity()) != null; ) {
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Main-looper tasks run only when idled from this thread: 100 rounds of 20 ms, about 2 s.
        // Anything posted after that is never handled, unlike on a device, whose looper keeps
        // running.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("activity: " + top.getClass().getName());
        print(top.getWindow().getDecorView());
        DisplayMetrics device = top.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(device.widthPixels * SCALE, device.heightPixels * SCALE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.scale(SCALE, SCALE);
        canvas.drawColor(Color.BLACK);
        draw(top.getWindow().getDecorView(), canvas);
        for (Fragment f : top.getFragmentManager().getFragments()) {
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (d == null || !d.isShowing()) continue;
            System.out.println("dialog: " + f.getClass().getName());
            print(d.getWindow().getDecorView());
            canvas.drawColor(0x66000000);
            draw(d.getWindow().getDecorView(), canvas);
        }
        File png = new File(System.getProperty("screen", "target/screen.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void draw(View v, Canvas canvas) {
        canvas.save();
        canvas.translate((canvas.getWidth() / SCALE - v.getWidth()) / 2f, (canvas.getHeight() / SCALE - v.getHeight()) / 2f);
        v.draw(canvas);
        canvas.restore();
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
