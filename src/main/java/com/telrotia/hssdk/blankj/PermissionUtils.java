/*
 * Checks runtime permissions and asks for missing ones. request moves to the main thread and calls
 * the callback at once if all are already granted. Otherwise it adds a viewless RequestFragment to
 * the activity that Utils last saw resumed. The fragment asks in onCreate, removes itself when the
 * result arrives, and reports by checking the grant state again.
 */
package com.telrotia.hssdk.blankj;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * permission(...).callback(...).request() asks the user from the resumed activity through a
 * headless fragment. A permission-group name stands for the permissions of that group.
 */
public final class PermissionUtils {
    private final String[] permissions;
    /**
     * Must be set through callback before request, which calls it without a null check.
     */
    private SimpleCallback callback;

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        // Before Android 6, permissions are granted at install, so all count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            // Stops at the first missing permission; an empty list counts as granted.
            if (Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        // Only a single "android.permission-group.STORAGE" argument is expanded; any other names,
        // or that name mixed with others, pass through unchanged.
        if (permissions.length == 1 && "android.permission-group.STORAGE".equals(permissions[0])) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        // Fragment transactions and callbacks run on the main thread.
        ViewUtils.runOnUiThread(() -> {
            Activity activity = Utils.getTopActivity();
            if (isGranted(permissions)) {
                callback.onGranted();
            } else if (activity == null) {
                callback.onDenied();
            } else {
                RequestFragment fragment = new RequestFragment();
                fragment.request = this;
                // commitAllowingStateLoss avoids an exception if the activity has already saved
                // its state; the fragment is added without a view or tag.
                activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
            }
        });
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set by request before the fragment is added; a fragment the system recreates has it
         * null.
         */
        private PermissionUtils request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment without its request does not ask.
            if (request != null) {
                // Request code 1 is not checked in the result handler.
                requestPermissions(request.permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removes itself first, then reads the actual grant state instead of grantResults, so
            // any permission still missing means onDenied.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (isGranted(request.permissions)) {
                request.callback.onGranted();
            } else {
                request.callback.onDenied();
            }
        }
    }
}
