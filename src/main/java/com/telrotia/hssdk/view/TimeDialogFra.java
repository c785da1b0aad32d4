/*
 * Shows one floating, non-modal image dialog with an optional countdown, and keeps the live
 * instance in a static field. log() dismisses any earlier instance and packs the image, link and
 * seconds into the arguments. It then adds the new fragment through a transaction that tolerates
 * state loss. The window and its params exist only from onActivityCreated on, so onStart sizes and
 * places the window and hands the same window and params to the draggable button again. dismiss()
 * clears the static field and stops the countdown.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.util.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class TimeDialogFra extends MyDiagFragment {
    private Window window;
    private WindowManager.LayoutParams windowParams;
    private DragFloatActionButton dragFloatActionButton;

    /**
     * The last window position is shared across instances. onStart treats zero in either field as
     * unset and uses a default instead, so a real position of 0 is never restored.
     */
    public static int timeX;
    public static int timeY;

    private TimeCounter timeCounter;

    /**
     * The one instance shown by log(); dismiss() sets it back to null.
     */
    private static TimeDialogFra timeDialogFra;


    public static TimeDialogFra getInstance() {
        return timeDialogFra;
    }

    /**
     * 显示带倒计时的悬浮图片.
     */
    public static void log(FragmentManager fragmentManager, String image, String url, int time) {
        // Dismissing first keeps a single floating dialog on screen, so a second log() call
        // replaces the first instead of stacking on it.
        if (timeDialogFra != null) {
            timeDialogFra.dismiss();
            timeDialogFra = null;
        }
        timeDialogFra = new TimeDialogFra();
        Bundle bundle = new Bundle();
        bundle.putString("img", image);
        bundle.putString("url", url);
        // The time is in seconds, not milliseconds. onCreateView multiplies it by 1000, and zero
        // or less shows no countdown.
        bundle.putInt("time", time);
        timeDialogFra.setArguments(bundle);
        timeDialogFra.show(fragmentManager, "tim");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dialog_test"), viewGroup, false);
        dragFloatActionButton = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "drag"));
        // On first creation, window and windowParams are still null here, because they are only
        // assigned in onActivityCreated and onStart. onStart passes them to the button again.
        dragFloatActionButton.setWindow(window);
        dragFloatActionButton.setL(windowParams);
        dragFloatActionButton.setType(3);
        dragFloatActionButton.setUrl(getArguments().getString("url"), 1);
        //这里就不用绑定图片的高度了。直接显示原图
        Glide.with(this)
                .load(getArguments().getString("img"))
                .into(dragFloatActionButton);
        TextView timeView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "time"));
        int time = getArguments().getInt("time", 0);
        if (time > 0) {
            timeView.setVisibility(View.VISIBLE);
            // The counter ticks once a second. For a time of 90 it runs 90000 ms, and the first
            // tick shows "0:01:30".
            timeCounter = new TimeCounter(time * 1000, 1000, timeView);
            timeCounter.start();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);//点外面不可消失
    }



    @Override
    public void onStart() {
        super.onStart();
        // window was set in onActivityCreated, which runs before onStart, so it is non-null here.
        windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With no saved position, x defaults to the full screen width and y to 80 dp in the
        // negative direction.
        windowParams.x = timeX == 0 ? ScreenUtils.getScreenWidth() : timeX;
        windowParams.y = timeY == 0 ? -ConvertUtils.dp2px(80) : timeY;
        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |//不会获得焦点
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |//不干扰其他动作
                WindowManager.LayoutParams.FLAG_FULLSCREEN |//全屏
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |//透明状态栏
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;//透明导航栏
        window.setAttributes(windowParams);
        if (dragFloatActionButton != null) {
            dragFloatActionButton.setL(windowParams);
            dragFloatActionButton.setWindow(window);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This must run before super.onActivityCreated, which sets the dialog's content.
        // requestFeature throws if it is called after the content is set.
        window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        super.onActivityCreated(savedInstanceState);
    }


    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Committing with state loss allowed lets the dialog be added even after the activity has
        // saved its state, where a plain commit would throw IllegalStateException.
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // This is also state-loss tolerant. The static reference is dropped and the timer
        // cancelled so the timer cannot update the label after the dialog is gone.
        dismissAllowingStateLoss();
        timeDialogFra = null;
        if (timeCounter != null) {
            timeCounter.cancel();
        }

    }

    /**
     * 不需要了，主动消失
     */
    public static void noShow() {
        if (timeDialogFra != null) {
            timeDialogFra.dismiss();
        }
    }


    private static class TimeCounter extends CountDownTimer {
        private TextView textView;

        /**
         * @param millisInFuture    倒计时的时间
         * @param countDownInterval 倒计时的间隔
         */
        public TimeCounter(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole hours; "mm:ss" below wraps every hour, so hours are added in front, e.g.
            // 3725000 ms shows "1:02:05".
            int hours = (int) millisUntilFinished / (1000 * 60 * 60);
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            // GMT keeps the local zone offset out, so the Date built from the remaining
            // milliseconds formats as a plain duration.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String hms = sdf.format(new Date(millisUntilFinished));
            textView.setText(hours + ":" + hms);
        }

        @Override
        public void onFinish() {
            // Only the label is hidden when the countdown ends; the dialog itself stays on screen.
            textView.setVisibility(View.GONE);
        }
    }


}
