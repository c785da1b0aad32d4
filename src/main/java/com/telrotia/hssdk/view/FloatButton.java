/*
 * Runs a draggable floating button that moves its own window by rewriting the
 * WindowManager.LayoutParams and Window passed in through setL and setWindow, which must be set
 * before any touch. Positions use offsets from the screen center: on a drag, x becomes rawX minus
 * half the screen width. On release it schedules a fade and an edge tuck, then either saves the
 * dropped position into static fields chosen by type or, for a short press, opens the action for
 * that type. The type 3 path with dialogType 4 reads activity settings from HSSDK.dialogMap and
 * records positions, open counts and open times. A red dot is drawn in onDraw while isShow is
 * true.
 */
package com.telrotia.hssdk.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.Server;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HSLog;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.List;

public class FloatButton extends ImageView {
    /**
     * Set on any move of 3 px or more from the down point; release clears it again for presses
     * shorter than 120 ms.
     */
    private boolean isDrag;

    /**
     * Raw screen coordinates of the down event; move events measure their distance from this point
     * and never update it.
     */
    private int lastX;
    private int lastY;

    private boolean mIsLongPressed = false;

    private Handler handler = new Handler();
    private WindowManager.LayoutParams layoutParams;
    private int mCounter;
    /**
     * Controls the red dot drawn in onDraw.
     */
    private Boolean isShow = false;
    private String url;
    private Paint redPaint;
    /**
     * Picks the type 3 click action: 1 opens url in HSWebActivityPay, 4 uses the HSSDK.dialogMap
     * entry for activityId.
     */
    private int dialogType;
    /**
     * Time of the last down event, used to tell a tap from a drag on release.
     */
    private long time = 0;
    private int minTime = 1000;
    /**
     * Set when halfInScreen has scheduled a tuck; the next down event undoes the translation.
     */
    private boolean isHalfInScreen = false;
    /**
     * When true, each alpha() call also runs halfInScreen.
     */
    private boolean shouldInHalf = false;
    private Window window;
    /**
     * Alpha animation; objectAnimator2 and objectAnimator3 hold the horizontal and vertical tuck
     * slides.
     */
    private ObjectAnimator objectAnimator;
    private ObjectAnimator objectAnimator2;
    private ObjectAnimator objectAnimator3;
    private int upLoad = 0;
    private int screenWidth, screenHeight;
    private int type = 1; //默认为1   1：测试福利    2：限时活动    3：底部客服   5：在线客服
    private String img;
    private String activityId;
    private int isAnim;
    int openNum = 0;

    public FloatButton(Context context) {
        super(context);
        init();
    }

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setL(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    /**
     * Toggles the red dot on the given button, which need not be this one.
     */
    public void changeRed(FloatButton button) {
        if (button.getIsShow()) {
            button.setIsShow(false);
        } else {
            button.setIsShow(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShow) {

            // Draws the red dot of radius 10 px in the top-right corner.
            canvas.drawCircle(getWidth() - 10, 10, 10, redPaint);
        }
    }

    public void setIsShow(Boolean isShow) {
        // invalidate : 只会重绘当前的view(即调用此方法的view)
        this.isShow = isShow;
        invalidate();
    }

    public Boolean getIsShow() {
        return this.isShow;
    }

    public void setShouldInHalf(boolean shouldInHalf) {
        this.shouldInHalf = shouldInHalf;
    }

    private void init() {
        // The icon is looked up by resource name, and the screen size read here is used by all
        // later position math.
        setImageResource(ResourceUtil.getDrawableId(getContext(), "xfcs"));
        redPaint = new Paint();
        redPaint.setColor(Color.RED);// 设置红色
        redPaint.setAntiAlias(true);// 抗锯齿
        redPaint.setDither(true);
        redPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();


        isClick = true;

    }

    public void halfInScreen() {
        // At a density of 3 on a 1080 px wide screen, 22 dp is 66 px and 52 dp is 156 px, so a
        // left tuck needs x ≤ -474 and a right tuck needs x > 384.
        boolean shouldLeftHalf = layoutParams.x <= -(screenWidth / 2) + ConvertUtils

                .dp2px(22f);
        boolean shouldRightHalf = layoutParams.x > (screenWidth / 2) - ConvertUtils

                .dp2px(52f);
        boolean shouldTopHalf = layoutParams.y <= -(screenHeight / 2) + ConvertUtils

                .dp2px(22f);
        boolean shouldBottomHalf = layoutParams.y > (screenHeight / 2) - ConvertUtils

                .dp2px(52f);


        LogUtils.dTag("ssssss", layoutParams.x, -(screenWidth / 2) + ConvertUtils

                .dp2px(22f));

        if (shouldLeftHalf || shouldRightHalf) {
            //平移
            if (objectAnimator2 != null) objectAnimator2.cancel();
            // Slides 22 dp toward the nearer edge after a 2.5 s delay, leaving part of the button
            // off-screen.
            objectAnimator2 = ObjectAnimator.ofFloat(this, "translationX", shouldLeftHalf ? -

                    (float) ConvertUtils

                            .dp2px(22f) : (float) ConvertUtils

                    .dp2px(22f));

            objectAnimator2.setDuration(300);
            objectAnimator2.setStartDelay(2500);
            objectAnimator2.start();
            isHalfInScreen = true;
        }
        // The vertical check runs separately, so a corner position slides both ways; the vertical
        // slide is kept in objectAnimator3.
        if (shouldTopHalf || shouldBottomHalf) {

            if (objectAnimator3 != null) objectAnimator3.cancel();
            objectAnimator3 = ObjectAnimator.ofFloat(this, "translationY", shouldTopHalf ? -

                    (float) ConvertUtils

                            .dp2px(22f) : (float) ConvertUtils

                    .dp2px(22f));
            objectAnimator3.setDuration(300);
            objectAnimator3.setStartDelay(2500);
            objectAnimator3.start();
            isHalfInScreen = true;
        }
    }



    private boolean isClick;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int rawX = (int) event.getRawX();//获取触摸点相对于屏幕到左边距离
        final int rawY = (int) event.getRawY();//获取触摸点相对于屏幕到上边距离

        // Masking drops the pointer index, so multi-touch variants of these actions match the same
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                HSLog.d("mLongPressRunnable-----------------ACTION_DOWN---------------");

                if (isHalfInScreen) {

                    // Translation returns to 0 unless x is exactly -22 dp, in which case it
                    // becomes +22 dp; y is handled the same way against +22 dp.
                    ObjectAnimator.ofFloat(this, "translationX", layoutParams.x ==

                            -

                                    ConvertUtils

                                            .dp2px(22f) ? (float) ConvertUtils

                            .dp2px(22f) : 0).start();
                    ObjectAnimator.ofFloat(this, "translationY", layoutParams.y ==

                            ConvertUtils

                                    .dp2px(22f) ? (float) ConvertUtils

                            .dp2px(22f) : 0).start();
                    isHalfInScreen = false;

                }
                // Pending tuck and fade animations are cancelled so the button doesn't slide or
                // dim while held.
                if (objectAnimator2 != null) {
                    objectAnimator2.cancel();
                }
                if (objectAnimator3 != null) {
                    objectAnimator3.cancel();
                }
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                // Animating alpha from 1 to 1 sets full opacity at once, undoing the half fade
                // from alpha().
                objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);
                objectAnimator.start();


                time = System.currentTimeMillis();
                isDrag = false;
                // Keeps the parent from intercepting, so the move and up events reach this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (!isHalfInScreen) {

                    HSLog.d("mLongPressRunnable-----------------！sHalfInScreen---------------");

                    mCounter++;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);//计算偏移量，刷新视图
                // Small jitter is ignored: dx = 2 and dy = 2 give sqrt(8), truncated to 2, below
                // 3.
                if (distance < 3) {
                    isDrag = false;
                    break;
                }

                // The touch point becomes the offset from the screen center, less 10 px; on a 1080
                // px wide screen, rawX 540 gives x = -10.
                layoutParams.x = -screenWidth / 2 + rawX - 10;
                layoutParams.y = -screenHeight / 2 + rawY - 10;
                window.setAttributes(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                isHalfInScreen = false;
                // Each release re-checks the edges with a fresh isHalfInScreen and then schedules
                // the fade.
                halfInScreen();
                alpha();

                // Same restore as on down, but against exactly 44 dp.
                ObjectAnimator.ofFloat(this, "translationX", layoutParams.x == -

                        ConvertUtils.

                                dp2px(44f) ? (float) ConvertUtils

                        .dp2px(44f) : 0f).start();
                ObjectAnimator.ofFloat(this, "translationY", layoutParams.y ==

                        ConvertUtils

                                .dp2px(44f) ? (float) ConvertUtils

                        .dp2px(44f) : 0f).start();
                // Everything below runs only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {
                    if (isDrag) {
                        setPressed(false);
                        // Type 1 saves the layout position, which includes the -10 px offset;
                        // types 2, 3 and 5 save the raw touch offset from the center.
                        if (type == 1) {
                            //type=1 测试福利的移动
                            TestDialogFra.testX = layoutParams.x;
                            TestDialogFra.testY = layoutParams.y;
                        } else if (type == 2) {
                            //type=2 限时活动的移动
                            ActivityFloat.activityX = -screenWidth / 2 + rawX;
                            ActivityFloat.activityY = -screenHeight / 2 + rawY;
                        } else if (type == 3) {
                            //type=3 游戏底部客服
                            TimeDialogFra.timeX = -screenWidth / 2 + rawX;
                            TimeDialogFra.timeY = -screenHeight / 2 + rawY;
                        }else if (type == 5) {
                            //type=5 在线客服
                            TimeDialogFra.timeX = -screenWidth / 2 + rawX;
                            TimeDialogFra.timeY = -screenHeight / 2 + rawY;
                        }
                    }

                    // A press shorter than 120 ms counts as a tap even if it moved.
                    if (System.currentTimeMillis() - time < 120)
                        isDrag = false;
                    if (!isClick)
                        isDrag = true;
                    if (!isDrag) {
                        if (type == 1) {
                            logic_suspended_win.showSuspendedWin();
                        } else if (type == 2) {
                            // 显示活动图片
                            showActivityPicture();
                        } else if (type == 3) {
                            // Type 3 needs a non-null url before any action, including the
                            // dialogMap path.
                            if (url != null) {
                                //跳转链接
                                if (dialogType == 1) {
                                    HSWebActivityPay.start(getContext(), "", url, 2);
                                } else if(dialogType == 4) {
                                    Log.e("Activity_ID", activityId);
                                    // activity_type 2 shows the entry's url as the picture, with
                                    // its retract switch as the animation flag.
                                    if (HSSDK.dialogMap.get(activityId).getActivity_type() == 2) {
                                        this.setImg(HSSDK.dialogMap.get(activityId).getUrl());
                                        this.setIsAnim(HSSDK.dialogMap.get(activityId).getRetract_switch());
                                        showActivityPicture();
                                    } else {
                                        // open_type 2 records the button position as strings in
                                        // the entry before opening the web page.
                                        if (HSSDK.dialogMap.get(activityId).getOpen_type() == 2) {
                                            // 记录打开小窗时的 x，y 位置
                                           Log.e("ssssss-1111","x:"+layoutParams.x+"y:"+layoutParams.y);
                                            Log.e("ScreenUtils1:",String.valueOf(ScreenUtils.getScreenWidth()+"==="+ScreenUtils.getScreenHeight()));
                                            HSSDK.dialogMap.get(activityId).setPosition_left(String.valueOf(layoutParams.x));
                                            HSSDK.dialogMap.get(activityId).setPosition_top(String.valueOf(layoutParams.y));
                                            HSWebActivityPay.start(getContext(), "", url, 2);
                                        } else {
                                            // Otherwise the dialog opens every time, and the entry
                                            // gets the position, an incremented open count and the
                                            // open time.
                                            HSSDK.showActDialogMore(HSSDK.dialogMap.get(activityId));
                                            // 打开方式每次直接打开，不受每次启动游戏只展示一次的控制
                                            SPUtils.getInstance().put(activityId + "openTypeMore", false);

                                            // 记录打开小窗时的 x，y 位置
                                            Log.e("ssssss-22","x:"+layoutParams.x+"y:"+layoutParams.y);
                                            Log.e("ScreenUtils2:",String.valueOf(ScreenUtils.getScreenWidth()+"==="+ScreenUtils.getScreenHeight()));
                                            HSSDK.dialogMap.get(activityId).setPosition_left(String.valueOf(layoutParams.x));
                                            HSSDK.dialogMap.get(activityId).setPosition_top(String.valueOf(layoutParams.y));
                                            // 累计打开次数
                                            openNum = SPUtils.getInstance().getInt(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + activityId + "_openTypeNumMore", 0);
                                            openNum++;
                                            // 存储点击活动的次数
                                            SPUtils.getInstance().put(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + activityId + "_openTypeNumMore", openNum);
                                            long newTime = System.currentTimeMillis();
                                            Log.e("open_startTime", "活动:" + activityId + "--打开时间：" + newTime);
                                            Log.e("open_startTime", "活动:" + activityId + "--打开次数：" + openNum);
                                            // 存储当前打开时间
                                            SPUtils.getInstance().put(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + activityId + "_openTimeMore", newTime);
                                        }
                                    }
                                }
                            }
                        } else if (type == 5) {
                            // 在线客服
                            HSSDK.getCustomerFloat();
                        }
                    }
                }
                break;

            default:
                break;
        }
        // Every event is consumed, so the button never passes touches through.
        return true;
    }

    /**
     * Snaps the window to an edge. Past screenHeight/2 - 120 from the center it jumps vertically;
     * otherwise it slides horizontally toward the nearer side.
     */
    private void aoutoBian() {
        boolean shouldUp = layoutParams.y < 0;

        int halfScreen = screenHeight / 2 - 120;
        if (shouldUp) {
            // 判断上方是否应该启动动画
            if (layoutParams.y < -halfScreen) {
                // Here shouldUp is true, so y becomes -screenHeight/2 + 22 dp; at 2400 px high and
                // density 3 that is -1134.
                layoutParams.y = (shouldUp ? -screenHeight : screenHeight) / 2 + ConvertUtils

                        .dp2px(22f);
                window.setAttributes(layoutParams);
                // The snapped position is stored in TestDialogFra's static fields.
                TestDialogFra.testX = layoutParams.x;
                TestDialogFra.testY = layoutParams.y;
                alpha();
                return;
            }
        } else {
            //判断下面是否需要启动动画
            if (layoutParams.y > halfScreen) {
                // Here shouldUp is false, so y becomes screenHeight/2 + 22 dp.
                layoutParams.y = (shouldUp ? -screenHeight : screenHeight) / 2 + ConvertUtils

                        .dp2px(22f);
                window.setAttributes(layoutParams);
                TestDialogFra.testX = layoutParams.x;
                TestDialogFra.testY = layoutParams.y;
                alpha();
                return;
            }
        }
        boolean shouldLeft = layoutParams.x < 0;
        // Ticks every 20 ms for 600 ms, moving screenWidth/30 each time; onFinish then sets the
        // exact edge position.
        CountDownTimer countDownTimer = new CountDownTimer(600, 20) {


            @Override
            public void onTick(long millisUntilFinished) {
                layoutParams.x = shouldLeft ? layoutParams.x - screenWidth / 30 : layoutParams.x + screenWidth / 30;
                window.setAttributes(layoutParams);
            }

            @Override
            public void onFinish() {
                // Both sides add +22 dp: on a 1080 px screen at density 3, left ends at -474 and
                // right at 606.
                layoutParams.x = (shouldLeft ? -screenWidth : screenWidth) / 2 + ConvertUtils

                        .dp2px(22f);
                window.setAttributes(layoutParams);
                TestDialogFra.testX = layoutParams.x;
                TestDialogFra.testY = layoutParams.y;

                alpha();
            }
        };
        countDownTimer.start();
    }


    public void setActivityID(String activityID) {
        this.activityId = activityID;
    }

    public void setUrl(String url, int dialogType) {
        // Both values are read only by the type 3 branch of onTouchEvent.
        this.url = url;
        this.dialogType = dialogType;
    }

    private void alpha() {
        // From 0.5 to 0.5, so after the 2 s delay the opacity jumps to half.
        objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 0.5f);
        objectAnimator.setDuration(300);
        objectAnimator.setStartDelay(2000);
        objectAnimator.start();
        if (shouldInHalf)
            halfInScreen();
    }


    private void showActivityPicture() {
        // Uses the img and isAnim set beforehand, through setImg and setIsAnim or the dialogMap
        // path.
        PictureDiaFra.log(HSSDK.getA().getFragmentManager(), img,isAnim);
    }

    private void showGameDialog() {
        // A logged-out user gets the login flow and a toast instead of the dialog.
        if (!HSUserInfo.isLogin()) {
            HSSDK.login(HSSDK.getA(), HSSDK.getHsLoginCallBack());
            CommonUtils.showToast("请先登录");
            return;
        }
        // The service list is fetched once, cached in HSSDK.servers and reused on later calls.
        if (HSSDK.servers == null) {
            HttpUtil.url("https://sdk-host.example/?ct=azgame&ac=getCustomerService")
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            HSSDK.servers = new Gson().fromJson(data, new TypeToken<List<Server>>() {
                            }.getType());
                            HSSDK.showGameDialog();
                        }
                    });
        } else {
            HSSDK.showGameDialog();
        }
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setIsAnim(int isAnim) {
        this.isAnim = isAnim;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
