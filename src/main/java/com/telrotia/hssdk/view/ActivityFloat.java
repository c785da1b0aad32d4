/*
 * Shows the icon in a small dialog window that neither takes focus nor blocks touches outside it,
 * placed at the saved position or at the default spot. log dismisses any previous instance and
 * shows a new one with the icon and image urls as arguments. dismiss clears the static reference
 * only while it still points to this instance. In onStart, once the window exists, its params and
 * the window itself are handed to DragFloatActionButton.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Floating, draggable new-registration activity icon; a tap opens its picture (PictureDiaFra).
 * At most one instance is tracked; a new call to log replaces it.
 */
public class ActivityFloat extends MyDiagFragment {
    private Window window;
    private WindowManager.LayoutParams windowParams;
    private DragFloatActionButton dragFloatActionButton;

    /**
     * Saved window position, written by the button when it is let go; 0 means unset.
     */
    public static int activityX;
    public static int activityY;

    /**
     * The one tracked instance: log sets it and dismiss clears it.
     */
    private static ActivityFloat activityFloat;

    public static ActivityFloat getInstance() {
        return activityFloat;
    }

    public static void log(FragmentManager fragmentManager, String icon, String image) {
        if (activityFloat != null) {
            activityFloat.dismiss();
        }
        activityFloat = new ActivityFloat();
        Bundle bundle = new Bundle();
        bundle.putString("icon", icon);
        bundle.putString("image", image);
        activityFloat.setArguments(bundle);
        activityFloat.showAllowingStateLoss(fragmentManager, "ActivityFloat");
    }

    public static void noShow() {
        if (activityFloat != null) {
            activityFloat.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches don't close the icon; it closes through dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dialog_test"), container, false);
        dragFloatActionButton = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "drag"));
        // The image url is passed to the button, while Glide loads the icon url into the button,
        // tied to this fragment's lifecycle.
        dragFloatActionButton.setType(2);
        dragFloatActionButton.setImg(getArguments().getString("image"));
        Glide.with(this).load(getArguments().getString("icon")).into(dragFloatActionButton);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before the dialog gets its content view, which
        // super.onActivityCreated sets, so swapping these two calls would throw.
        window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 0 means unset, so a window saved at exactly x or y 0 goes back to the default: x is the
        // screen width and y is 80dp in pixels (240 px at density 3).
        windowParams.x = activityX == 0 ? ScreenUtils.getScreenWidth() : activityX;
        windowParams.y = activityY == 0 ? ConvertUtils.dp2px(80) : activityY;
        windowParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the icon reach the
        // game beneath.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        window.setAttributes(windowParams);
        // The button receives the params object that was just applied, together with the window.
        dragFloatActionButton.setL(windowParams);
        dragFloatActionButton.setWindow(window);
    }

    @Override
    public void dismiss() {
        // isAdded skips a fragment that is not attached; the state-loss variant still closes it
        // after the activity has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        // An older instance dismissed later must not clear the reference to the instance that
        // replaced it.
        if (activityFloat == this) {
            activityFloat = null;
        }
    }
}
