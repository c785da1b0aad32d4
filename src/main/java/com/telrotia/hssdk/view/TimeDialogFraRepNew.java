/*
 * Shows one floating image dialog whose size and position come from server data, with an optional
 * countdown that closes the dialog when it runs out. Arguments must be set before show(), because
 * show() reads width, height and activity_id, looks up the stored position in HSSDK.dialogMap,
 * records this instance in the static field and then adds the fragment. onCreateView sizes the
 * draggable image from the parsed dp values, and onStart sizes and places the window itself. The
 * window and its params exist only after onActivityCreated, so onStart hands them to the button
 * again. The countdown's finish calls noShow(), which dismisses the current instance, clears the
 * static field and cancels the timer.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.HSUtil;
import com.telrotia.hssdk.util.HSLog;
import com.telrotia.hssdk.util.ResourceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class TimeDialogFraRepNew extends MyDiagFragment {
    private Window window;
    private WindowManager.LayoutParams windowParams;
    private DragFloatActionButton dragFloatActionButton;

    public static int timeX;
    public static int timeY;

    private TimeCounter timeCounter;

    /**
     * The current instance. show() and getInstance() set it, and dismiss() clears it.
     */
    private static TimeDialogFraRepNew timeDialogFra;

    private String id = "0";
    String tempWidth, tempHeight;
    /**
     * Sizes in dp, parsed by show() from the width and height arguments; onCreateView and onStart
     * read them.
     */
    int widthDp, heightDp;
    /**
     * Percentages of the screen taken from dialogMap. They stay 0 when the activity id has no
     * entry.
     */
    private int top, left;


    public TimeDialogFraRepNew() {
    }

    public static void noShow() {
        Log.e("111111111", "noShow");
        if (timeDialogFra != null) {
            timeDialogFra.dismiss();
        }
    }

    /**
     * Returns the current instance, or creates and stores a bare one with no arguments. The caller
     * must still set arguments before calling show().
     */
    public static TimeDialogFraRepNew getInstance() {
        if (timeDialogFra != null) {
            return timeDialogFra;
        } else {
            timeDialogFra = new TimeDialogFraRepNew();
            return timeDialogFra;
        }
    }


    /**
     * Before onCreateView has run the button is null, so this call and setNoShowRed do nothing.
     */
    public void setShowRed() {
        if (dragFloatActionButton != null) {
            dragFloatActionButton.setIsShow(true);
        }
    }


    public void setNoShowRed() {
        if (dragFloatActionButton != null) {
            dragFloatActionButton.setIsShow(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.e("dragFloatActionButton", "onCreateView");

        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dialog_test_more"), viewGroup, false);
        dragFloatActionButton = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "drag_more"));
        // window and windowParams are normally still null at this point; onStart passes them to
        // the button again.
        dragFloatActionButton.setWindow(window);
        dragFloatActionButton.setL(windowParams);

        ViewGroup.LayoutParams params = dragFloatActionButton.getLayoutParams();

        // The image is 18 dp smaller than the window in each direction. With the 60 dp minimum
        // from show(), it is at least 42 dp each way.
        params.height = HSUtil.dp2px(HSSDK.getActivity(), heightDp - 18);
        params.width = HSUtil.dp2px(HSSDK.getActivity(), widthDp - 18);

        dragFloatActionButton.setLayoutParams(params);

        dragFloatActionButton.setType(3);

        dragFloatActionButton.setUrl(getArguments().getString("url"), getArguments().getInt("type"));
        dragFloatActionButton.setActivityID(getArguments().getString("activity_id"));
        int isShow = getArguments().getInt("is_show_countdown", 1);  //1:展示 0：不展示
        Glide.with(this)
                .load(getArguments().getString("img"))
                .into(dragFloatActionButton);
        TextView timeView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "time"));
        Long time = Long.valueOf(getArguments().getInt("time", 0));
        if (time > 0) {
            timeView.setVisibility(View.VISIBLE);
            time = time * 1000;
            // With a 1 ms interval, onTick runs as often as the main thread allows. The
            // countdown's onFinish closes the whole dialog.
            timeCounter = new TimeCounter(time, 1, timeView, isShow);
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
        Log.e("dragFloatActionButton", "onStart");

        windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The size parsed in show replaces the MATCH_PARENT values set just above.
        windowParams.height = HSUtil.dp2px(HSSDK.getActivity(), heightDp);
        windowParams.width = HSUtil.dp2px(HSSDK.getActivity(), widthDp);

        Log.e("windowParams.x_1", ScreenUtils.getScreenWidth() + "-" + ScreenUtils.getScreenHeight());
        Log.e("windowParams.x_2", ConvertUtils.dp2px(ScreenUtils.getScreenWidth()) + "-" + ConvertUtils.dp2px(ScreenUtils.getScreenHeight()));
        Log.e("windowParams.x_3", ConvertUtils.dp2px(left) + "+++" + ConvertUtils.dp2px(top));

        // left/top 为百分比位置，换算成相对屏幕中心的偏移
        int px = ScreenUtils.getScreenWidth() * left / 100 - ScreenUtils.getScreenWidth() / 2;
        // On a 1080-pixel-wide screen with left 25, px = 270 - 540 = -270. left 50 gives 0, and a
        // missing dialogMap entry (left 0) gives -540.
        int py = ScreenUtils.getScreenHeight() * (top) / 100 - ScreenUtils.getScreenHeight() / 2;
        Log.e("windowParams.x_3", px + "+++" + py);
        windowParams.x = px;
        windowParams.y = py;
        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |//不会获得焦点
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |//不干扰其他动作
                WindowManager.LayoutParams.FLAG_FULLSCREEN |//全屏
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |//透明状态栏
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;//透明导航栏
        window.setAttributes(windowParams);
        if (dragFloatActionButton != null) {
            Log.e("dragFloatActionButton", windowParams.width + "--" + windowParams.height);
            dragFloatActionButton.setL(windowParams);
            dragFloatActionButton.setWindow(window);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This must come before super.onActivityCreated, which sets the dialog content;
        // requestFeature fails once the content is set.
        if (getDialog() != null) {
            window = getDialog().getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        }
        super.onActivityCreated(savedInstanceState);
    }


    public void show(FragmentManager fragmentManager, String tag) {
        // Width and height arrive as decimal strings, and getArguments() must already hold them.
        tempWidth = getArguments().getString("width");
        tempHeight = getArguments().getString("height");

        // Splitting on a literal dot keeps the integer part, so "120.75" becomes 120, and a string
        // without a dot is parsed whole. A non-numeric part throws NumberFormatException.
        String width[] = tempWidth.split("\\.");
        String height[] = tempHeight.split("\\.");

        widthDp = Integer.parseInt(width[0]);
        heightDp = Integer.parseInt(height[0]);

        id = getArguments().getString("activity_id");

        // Any size of 60 dp or less, including zero or negative values, is raised to 60 dp.
        if (widthDp <= 60) {
            widthDp = 60;
        }
        if (heightDp <= 60) {
            heightDp = 60;
        }

        // The position uses the same split, so "25.0" gives 25.
        if(HSSDK.dialogMap.containsKey(id)){
            String position_top =  HSSDK.dialogMap.get(id).getPosition_top();
            String position_left = HSSDK.dialogMap.get(id).getPosition_left();

            String mTop[] = position_top.split("\\.");
            String mLeft[] = position_left.split("\\.");

            top = Integer.parseInt(mTop[0]);
            left = Integer.parseInt(mLeft[0]);
        }

        Log.e("dragFloat_top", "show" + top);
        Log.e("dragFloat_left", "show" + left);
        // The instance is recorded before it is added, so noShow() and the red-mark setters reach
        // it as soon as it is queued.
        TimeDialogFraRepNew.timeDialogFra = this;
        super.show(fragmentManager, tag);
    }

    @Override
    public void dismiss() {
        Log.e("TIme...","dismiss");
        // Exceptions from the dismiss are logged and swallowed, so the static field and the timer
        // are still cleaned up.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            HSLog.d(e.getMessage());
        }
        timeDialogFra = null;
        if (timeCounter != null) {
            timeCounter.cancel();
        }

    }


    private static class TimeCounter extends android.os.CountDownTimer {
        private TextView textView;
        private int isShowText;

        /**
         * @param millisInFuture    倒计时的时间
         * @param countDownInterval 倒计时的间隔
         */
        public TimeCounter(long millisInFuture, long countDownInterval, TextView textView, int isShow) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.isShowText = isShow;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole hours of the remaining time, placed in front of the wrapping mm:ss. For
            // example, 4500000 ms shows "1:15:00".
            Long hours = millisUntilFinished / (1000 * 60 * 60);
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String hms = sdf.format(new Date(millisUntilFinished));

            // With is_show_countdown 0, the label is hidden on every tick, but the timer keeps
            // running, so the dialog still closes at the end.
            if (isShowText == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(hours + ":" + hms);
            }


        }

        @Override
        public void onFinish() {
            textView.setVisibility(View.GONE);
            // Closes whichever instance is current, through the static field.
            TimeDialogFraRepNew.noShow();
        }
    }


}
