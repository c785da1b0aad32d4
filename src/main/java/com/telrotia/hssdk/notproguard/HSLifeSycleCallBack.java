package com.telrotia.hssdk.notproguard;

import android.app.Activity;

/**
 * Returned by HSSDK.init; the host activity forwards these three lifecycle calls.
 */
public interface HSLifeSycleCallBack {
    /**
     * Each call takes the host activity; forward every one so the SDK sees that step.
     */
    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStart(Activity activity);
}
