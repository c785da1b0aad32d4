/*
 * Shows a draggable floating button as a non-modal, non-cancelable dialog fragment. While the
 * button is dragged, a close bar added straight to the WindowManager appears at the bottom, and
 * dropping the button inside that zone dismisses the dialog. A static instance, set in onCreate
 * and show and cleared in onDismiss, lets getInstance, noShow and the red-dot setters reach the
 * live fragment. When the view is created, two HTTP requests load the button icon and the voucher
 * red-dot state, and both are stored in SPUtils. onActivityCreated captures the dialog window, and
 * onStart then positions it and hands the window and its params to the button.
 */
package com.telrotia.hssdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.entity.RedPacketEntry;
import com.telrotia.hssdk.entity.WalletInfo;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.DimensionUtil;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TestDialogFra extends MyDiagFragment {

    /**
     * Cleared in onDismiss and onDestroy; the code shown here never sets it to true.
     */
    public static boolean isShowTestDialogFra = false;
    private Window window;
    /**
     * Last saved button position, shared across instances; 0 in either axis means "unset", so
     * onStart falls back to its default for that axis.
     */
    public static int testX = 0;
    public static int testY = 0;

    public static final int PARAM_TYPE = 14;
    private static TestDialogFra testDialogFra;

    /**
     * Returns the cached instance if one exists, otherwise creates and caches a new one. onCreate
     * also overwrites the cache with whichever instance the framework creates, and onDismiss
     * clears it.
     */
    public static TestDialogFra getInstance() {
        if (testDialogFra != null) {
            return testDialogFra;
        }
        testDialogFra = new TestDialogFra();
        return testDialogFra;
    }

    /**
     * Set in onCreateView; null before that, and every method that touches it checks for null
     * first.
     */
    FloatButton dragFloatActionButton;

    /**
     * Unlike setShowRed, this does not change the stored "redvocershow" flag. It only hides the
     * dot on the button and in an open suspended window.
     */
    public void setNoShowRed() {
        if (dragFloatActionButton != null) {
            dragFloatActionButton.setIsShow(false);
            if (SuspendedWin.getSuspendedWin() != null) SuspendedWin.getSuspendedWin().notifyRedNoShow();
        }
    }

    public void setShowRed() {
        // The stored flag is set even when the button does not exist yet. The button and the
        // suspended window (while it is open) are only updated when it does.
        SPUtils.getInstance().put("redvocershow", true, true);
        if (dragFloatActionButton != null) {
            dragFloatActionButton.setIsShow(true);
            if (SuspendedWin.getSuspendedWin() != null) SuspendedWin.getSuspendedWin().notifyRedShow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Layout and id lookups go by resource name through ResourceUtil, so "dialog_float" must
        // contain a FloatButton with id "drag".
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dialog_float"), container, false);
        dragFloatActionButton = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "drag"));
        // On first creation window and windowParams may still be null here, because they are set
        // later in onActivityCreated and onStart. onStart passes them to the button again once
        // both exist.
        dragFloatActionButton.setWindow(window);
        dragFloatActionButton.setL(windowParams);
        dragFloatActionButton.setShouldInHalf(true);
        // Starts both network refreshes as soon as the button exists, so their callbacks can
        // update it.
        notilRedIcon();
        initUI();
        return view;
    }

    public View getHuo_sdk_hide_area() {
        return huo_sdk_hide_area;
    }

    private WindowManager mWindowManager;
    private ViewGroup bottomLayout;
    private ImageView huo_sdk_iv_hide;
    private TextView huo_sdk_hide_text;
    private View huo_sdk_hide_area;
    /**
     * Distance in pixels from the down point that a drag must cover before the close bar is shown.
     * It is read from ViewConfiguration in onCreate and can be replaced through setScaledTouchSlop
     * or the move handler.
     */
    private int scaledTouchSlop;
    private boolean isTuodong;

    public void setScaledTouchSlop(int scaledTouchSlop) {
        this.scaledTouchSlop = scaledTouchSlop;
    }

    public void hideare() {
        if (huo_sdk_hide_area != null)
            bottomLayout.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-creates the close bar on each resume, because hideBottomLayout may have removed the
        // previous one.
        initFloatHideBottom();

    }


    /**
     * The WindowManager must be fetched before initFloatHideBottom, which returns early through
     * its catch block without it.
     */
    private void initUI() {
        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        initFloatHideBottom();

        dragFloatActionButton.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each gesture starts with a fresh, hidden close bar. beforeX/Y (float)
                        // and lastX/Y (int) both record the down point.
                        initFloatHideBottom();
                        beforeX = event.getRawX();
                        beforeY = event.getRawY();
                        lastX = rawX;
                        lastY = rawY;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        isTuodong = true;
                        // Converts the finger position to the button's top-left corner by
                        // subtracting half its measured size. This is the point that
                        // isScrollHideArea tests.
                        ViewRawX = (int) event.getRawX() - dragFloatActionButton.getMeasuredWidth() / 2;
                        ViewRawY = (int) event.getRawY() - dragFloatActionButton.getMeasuredHeight() / 2;

                        int dx = rawX - lastX;
                        int dy = rawY - lastY;
                        // dx and dy are measured from the down point, because lastX/Y are only
                        // updated on ACTION_DOWN.
                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                        // A movement under 3 px from the down point is ignored for this event. It
                        // also raises the threshold to 300 px for the rest of this gesture and for
                        // later ones, until onCreate or setScaledTouchSlop resets it.
                        if (distance < 3) {//偏移量过小不触发移动事件
                            scaledTouchSlop = 300;
                            break;
                        }
                        // The bar becomes visible once either axis has moved at least the
                        // threshold from the down point. For example, with a slop of 24, a move
                        // from x=100 to x=130 shows it.
                        if (Math.abs(beforeX - event.getRawX()) >= scaledTouchSlop ||
                                Math.abs(beforeY - event.getRawY()) >= scaledTouchSlop) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }

                        // Highlights the bar while the button's corner is inside the close zone
                        // and restores the normal look when it leaves.
                        if (isScrollHideArea(ViewRawX, ViewRawY)) {
                            huo_sdk_iv_hide.setImageResource(ResourceUtil.getDrawableId(getActivity(), "game_sdk_float_hide_acitve"));
                            huo_sdk_hide_text.setText("立即关闭悬浮球");
                            huo_sdk_hide_text.setTextColor(Color.parseColor("#FF7F00"));
                        } else {
                            huo_sdk_iv_hide.setImageResource(ResourceUtil.getDrawableId(getActivity(), "game_sdk_float_hide_normal"));
                            huo_sdk_hide_text.setText("拖入该区域，关闭悬浮球");
                            huo_sdk_hide_text.setTextColor(Color.WHITE);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        ViewRawX = (int) event.getRawX() - dragFloatActionButton.getMeasuredWidth() / 2;
                        ViewRawY = (int) event.getRawY() - dragFloatActionButton.getMeasuredHeight() / 2;
                        // The bar is hidden and removed on every release, whether or not the drop
                        // hits the zone.
                        bottomLayout.setVisibility(View.GONE);
                        try {
                            hideBottomLayout();
                            // The drop test uses the corner computed from the release position,
                            // not the last move position.
                            if (isScrollHideArea(ViewRawX, ViewRawY)) {
                                huo_sdk_iv_hide.setImageResource(ResourceUtil.getDrawableId(getActivity(), "game_sdk_float_hide_normal"));
                                if (testDialogFra != null) {
                                    // Dismissing runs onDismiss, which clears the static instance
                                    // and shows the button again only on a later show.
                                    testDialogFra.dismissAllowingStateLoss();
                                }
                                CommonUtils.showToast("悬浮球已关闭，待下次启动游戏时将会重新弹出");//关闭
                                // A second removal is tried only if the bar still has a window
                                // token; any exception here is caught and printed.
                                if (bottomLayout != null && bottomLayout.getWindowToken() != null) {

                                    mWindowManager.removeView(bottomLayout);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    default:
                        break;
                }
                return false;
            }
        });

    }

    public void hideBottomLayout() {
        try {
            // removeView is only tried while the bar is added, which means it has a parent (its
            // window token only comes with the next layout). Any failure is caught, so a second
            // call does nothing harmful.
            if (mWindowManager != null && bottomLayout != null && bottomLayout.getParent() != null) {
                mWindowManager.removeView(bottomLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quietly does nothing if the fragment is detached or its activity is finishing. Every failure
     * inside is caught, so the caller never sees an error.
     */
    public void initFloatHideBottom() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        try {
            // A fresh bar is inflated on each call, which happens on resume and on every
            // ACTION_DOWN. The one before is removed first, so only the newest is on screen.
            hideBottomLayout();
            bottomLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                    ResourceUtil.getLayoutId(getActivity(), "float_bottom_hid"), null
            );
            if (bottomLayout == null) {
                return;
            }
            if (bottomLayout.getWindowToken() != null) {
                return;
            }
            huo_sdk_hide_area = bottomLayout.findViewById(ResourceUtil.getId(getActivity(), "huo_sdk_hide_area"));
            huo_sdk_iv_hide = bottomLayout.findViewById(ResourceUtil.getId(getActivity(), "huo_sdk_iv_hide"));
            huo_sdk_hide_text = bottomLayout.findViewById(ResourceUtil.getId(getActivity(), "huo_sdk_hide_text"));

            // Window type, focus flag and position are set by hand because the bar is a separate
            // window and not part of the dialog.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            //设置type
            params.type = PARAM_TYPE;
            //如果设置了WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE，弹出的View收不到Back键的事件
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = 0;
            // With top-left gravity, y is set to the value DimensionUtil.getHeight returns,
            // anchoring the bar's top edge at that offset from the top.
            params.y = DimensionUtil.getHeight(getActivity());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Added hidden; only the move handler makes it visible after the drag threshold is
            // passed.
            bottomLayout.setVisibility(View.GONE);

            mWindowManager.addView(bottomLayout, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Down-point coordinates kept between touch events: the float pair feeds the threshold test
     * and the int pair feeds the 3 px distance test.
     */
    private float beforeX;
    private float beforeY;
    private int lastX;
    private int lastY;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes dimming from the host activity's window. The dialog window's own dim is cleared
        // separately in onStart.
        getActivity().getWindow().setDimAmount(0f);
        setCancelable(false);
        // Registers the framework-created instance as the static one, replacing any instance
        // cached earlier by getInstance.
        testDialogFra = this;
        scaledTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        Log.d("scaledTouchSlop", "获取当前的 Log.d(\"scaledTouchSlop\",\"\");" + scaledTouchSlop);
        if (dragFloatActionButton != null) {
            dragFloatActionButton.setVisibility(View.VISIBLE);
        }

    }


    public void notilRedIcon() {
        // Starts the icon request and the wallet request at the same time; their callbacks can
        // finish in either order.
        Log.d("ADManager", "登录成功刷新数据" + SPUtils.getInstance().getString("rediconurl"));
        initData();
        initWalletData();
    }

    public void initWalletData() {
        HttpUtil.url("https://api.game-sdk.example/mobile/AppGame/wallet").post(new HttpCallBack() {
            @Override
            public void getSdkLoginInfo(HSLoginInfo loginInfo) {

            }

            @Override
            public void onSuccess(String response, String message) {
                // The voucher count decides the red dot: above zero stores true and shows it, zero
                // or less stores false and hides it.
                WalletInfo walletInfo = new Gson().fromJson(response, WalletInfo.class);
                if (walletInfo.getVoucherCount() > 0) {
                    SPUtils.getInstance().put("redvocershow", true, true);
                    if (dragFloatActionButton != null) {
                        dragFloatActionButton.setIsShow(true);
                    }
                } else {
                    SPUtils.getInstance().put("redvocershow", false, true);
                    if (dragFloatActionButton != null) {
                        dragFloatActionButton.setIsShow(false);
                    }
                }
            }
        });

    }

    public void initData() {
        Log.d("ADManager", "initData");
        logic_suspended_win.requestRedPacketListInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String response, String message) {
                // The icon URL is saved to SPUtils before it is applied, so it stays available
                // even if the button does not exist yet.
                RedPacketEntry redPacketEntry = new Gson().fromJson(response, new TypeToken<RedPacketEntry>() {
                }.getType());
                Log.d("ADManager", "获取红包信息成功" + redPacketEntry.getIconUrl());
                SPUtils.getInstance().put("rediconurl", redPacketEntry.getIconUrl());
                changeData(redPacketEntry.getIconUrl());
            }

            @Override
            public void onFailed(String code, String message, String data) {
                super.onFailed(code, message, data);
                // For codes "404" and "401" the failure payload is still parsed as JSON for its
                // "iconUrl", which is stored and applied like a success. Other codes leave the
                // icon unchanged.
                if ("404".equals(code)||"401".equals(code)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String iconUrl = jsonObject.getString("iconUrl");
                        SPUtils.getInstance().put("rediconurl", iconUrl);
                        changeData(iconUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the icon into the button with Glide, but only while the button exists and the fragment
     * has an activity. Load errors are swallowed.
     */
    public void changeData(String iconUrl) {
        if (dragFloatActionButton != null) {
            try {

                if(getActivity()!=null) {
                    Glide.with(getActivity()).load(iconUrl).into(dragFloatActionButton);
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else {
            Log.d("ADManager", "dragFloatActionButton为空" + iconUrl);
        }
    }

    private WindowManager.LayoutParams windowParams;

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onActivityCreated has set window, so these params are the dialog window's
        // live attributes.
        windowParams = window.getAttributes();
        windowParams.dimAmount = 0f;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //修改拖动球的后重新设置
        windowParams.x = testX == 0 ? (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(44)) : testX;
        windowParams.y = testY == 0 ? -50 : testY;
        windowParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let touches outside the button reach the game
        // underneath. The translucent and fullscreen flags let the button sit over the system
        // bars.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

        window.setAttributes(windowParams);
        // The button needs the same params and window to move the dialog while dragging;
        // setShouldInHalf is repeated here because the button may have been created before
        // onStart.
        if (dragFloatActionButton != null) {
            dragFloatActionButton.setShouldInHalf(true);
            dragFloatActionButton.setL(windowParams);
            dragFloatActionButton.setWindow(window);
        }
    }

    private int ViewRawX = 0;
    private int ViewRawY = 0;

    /**
     * Tests whether the given top-left corner falls inside a box centred horizontally near the
     * screen bottom. For example, with width 1080, height 1920 and dip2px(90) = 270: x runs 250 to
     * 830 and y runs 1530 to 1770.
     */
    private boolean isScrollHideArea(int ViewRawX, int ViewRawY) {
        //关闭悬浮区域

        int scrollX = ViewRawX;
        int scrollY = ViewRawY;

        Log.e("floatdebug", "scrollX=" + scrollX + " scrollY=" + scrollY);
        //计算关闭区域的位置
        int width = DimensionUtil.getWidth(getActivity());
        int height = DimensionUtil.getHeight(getActivity());

        int xstart = width / 2 - DimensionUtil.dip2px(getActivity(), 90) - 20;
        int xend = width / 2 + DimensionUtil.dip2px(getActivity(), 90) + 20;
        int yStart = height - DimensionUtil.dip2px(getActivity(), 90) - 120;
        // yEnd is independent of dp, so on short screens the zone height depends only on the 120
        // px and 150 px offsets and dip2px(90).
        int yEnd = height - 150;//屏幕的底端
        Log.e("floatdebug", "90dp=" + DimensionUtil.dip2px(getActivity(), 90));
        Log.e("floatdebug", "width=" + width + " height=" + height);
        Log.e("floatdebug", "xstart=" + xstart + " xend=" + xend);
        Log.e("floatdebug", "yStart=" + yStart + " yEnd=" + yEnd);
        Log.e("floatdebug", "scrollX=" + scrollX + " scrollY=" + scrollY);
        if (scrollX >= xstart && scrollX <= xend && scrollY >= yStart && scrollY <= yEnd) {
            return true;
        }
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // super.show attaches the fragment asynchronously, so onCreate may not have set the
        // instance yet. This sets it right away when it is still empty.
        LogUtils.e("testDialogFra--3" + (testDialogFra == null));
        if (testDialogFra == null)
            testDialogFra = this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissal removes the close bar and clears both the shown flag and the static instance,
        // so noShow and getInstance no longer reach this fragment.
        hideBottomLayout();
        isShowTestDialogFra = false;
        testDialogFra = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShowTestDialogFra = false;
    }

    /**
     * Static entry point that closes whichever instance is cached. It does nothing when none is
     * cached, and any failure is caught.
     */
    public static void noShow() {
        try {
            if (testDialogFra != null)
                testDialogFra.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        // getDialog() must be non-null here. The window is captured before super so that the
        // no-title feature is requested before the dialog content is set.
        window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);  // 去掉标题栏
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * On Android P and later, lets the dialog draw into short-edge display cutouts. The immersive
     * flags below apply on every version, and requireNonNull throws if the dialog has no window.
     */
    public static void setDialogAndroidP(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                dialog.getWindow().setAttributes(lp);
            }
        }
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE);

    }

}
