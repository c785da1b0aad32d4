/*
 * Holds the Application and a weak reference to the activity resumed most recently, updated by
 * lifecycle callbacks registered in init. The other helpers reach the app and the top activity
 * through it. getApp falls back to the process's current Application when init has not run.
 */
package com.telrotia.hssdk.blankj;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class Utils {
    private static Application sApp;
    /**
     * Weak so that a finished activity can be collected; it starts empty, so getTopActivity
     * returns null before any resume.
     */
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    /**
     * Must run before an activity resumes for that activity to be tracked.
     */
    public static void init(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume updates it; pausing or destroying does not clear it, so it may point
                // at a paused activity until another resumes.
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The SDK reads prefs before it calls init, so until then the process's application is used.
     */
    public static Application getApp() {
        if (sApp == null) {
            try {
                // Calls the static currentApplication method of android.app.ActivityThread through
                // reflection.
                return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // Any reflection failure is rethrown as IllegalStateException.
                throw new IllegalStateException("Utils is not initialised", e);
            }
        }
        return sApp;
    }

    /**
     * Package-private; null when no activity has resumed or the last one has been collected.
     */
    static Activity getTopActivity() {
        return sTopActivity.get();
    }
}
