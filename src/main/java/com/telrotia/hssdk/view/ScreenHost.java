package com.telrotia.hssdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.ResourceUtil;

/**
 * What the SDK's full-screen activities share: they turn as the game does, and the page hosts
 * (user centre, gifts) show a frame layout whose back button closes them.
 */
final class ScreenHost {

    private ScreenHost() {
    }

    /** Landscape for a landscape game (HSSDK.orientation 0), else portrait; call before super.onCreate. */
    static void followGameOrientation(Activity activity) {
        // Any value other than LANDSCAPE gives portrait.
        activity.setRequestedOrientation(HSSDK.orientation == HSSDK.LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Shows the frame layout, its "back" button finishing the activity; returns its page "container". */
    static ViewGroup showFrame(Activity activity, String layoutName) {
        activity.setContentView(ResourceUtil.getLayoutId(activity.getApplicationContext(), layoutName));
        // The layout must contain a "back" id, or this line throws. Back finishes the whole
        // activity.
        activity.findViewById(ResourceUtil.getId(activity.getApplicationContext(), "back")).setOnClickListener(v -> activity.finish());
        // The layout must also hold "container". Callers add their page to it.
        return activity.findViewById(ResourceUtil.getId(activity.getApplicationContext(), "container"));
    }
}
