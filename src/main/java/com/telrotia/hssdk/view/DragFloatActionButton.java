/*
 * A floating icon that sits in a window whose LayoutParams and Window the caller supplies through
 * setL and setWindow. Both must be set before any touch, because onTouchEvent writes
 * layoutParams.x and y and pushes them with window.setAttributes. Dragging moves the window. When
 * a drag ends, type 1 slides to the nearer side edge, while other types save the position in
 * static fields of other classes. A short press instead acts according to type and dialogType.
 * After each interaction alpha() fades the icon to half opacity and, if shouldInHalf is set,
 * slides it partly past the edge. When isShow is true, a red dot is drawn.
 */
package com.telrotia.hssdk.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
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
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.List;

/**
 * 自定义悬浮按钮
 */
@SuppressLint("AppCompatCustomView")
public class DragFloatActionButton extends ImageView {

    /**
     * Raw screen coordinates of ACTION_DOWN. They are not updated during a move, so movement is
     * always measured from the press point.
     */
    private int lastX;
    private int lastY;
    /**
     * Set on each move of 3px or more, and cleared again if the release comes within 120 ms of the
     * press, so a quick flick still counts as a tap.
     */
    private boolean isDrag;
    private WindowManager.LayoutParams layoutParams;
    private Window window;
    /**
     * Read once in init and used to turn raw touch points into offsets from the screen center.
     */
    private int screenWidth;
    private int screenHeight;

    private Boolean isShow = false;
    /**
     * Time of the last ACTION_DOWN in milliseconds, used to tell taps from drags.
     */
    private long time = 0;
    private Paint redPaint;
    /**
     * True while translationX has been set to shift the icon partly off screen. ACTION_DOWN checks
     * it to bring the icon back.
     */
    private boolean isHalfInScreen = false;
    private boolean shouldInHalf = false;
    private int upLoad = 0;
    private String url;
    /**
     * Used only when type is 3: 1 opens url in a web page, 4 looks up activityId in
     * HSSDK.dialogMap.
     */
    private int dialogType;

    /**
     * Per-user, per-activity open count loaded from SPUtils and incremented on each open through
     * the "more" dialog path.
     */
    int openNum = 0;

    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The touch code treats x and y as offsets from the screen center: a raw x of 900 on a
     * 1080-wide screen becomes 900 - 540 - 10 = 350.
     */
    public void setL(WindowManager.LayoutParams l) {
        this.layoutParams = l;
    }

    public void setWindow(Window w) {
        this.window = w;
    }

    /**
     * isAnim and img are handed to PictureDiaFra.log by showActivityPicture, so they must be set
     * before a tap that shows a picture.
     */
    private int isAnim;
    private String img;

    /**
     * When enabled, this always shifts the icon right by 22dp after a 2.5 s delay, whichever side
     * it is on, and marks it as half hidden.
     */
    public void setShouldInHalf(boolean shouldInHalf) {
        this.shouldInHalf = shouldInHalf;
        if (shouldInHalf) {
            objectAnimator2 = ObjectAnimator.ofFloat(this, "translationX", new float[]{ConvertUtils.dp2px(22)});
            objectAnimator2.setDuration(300);
            objectAnimator2.setStartDelay(2500);
            objectAnimator2.start();
            isHalfInScreen = true;
        }
    }


    /**
     * Toggles the badge of the FloatButton passed in, not of this view.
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
            // The badge is a 10px-radius circle touching the top-right corner.
            canvas.drawCircle(this.getWidth() - 10, 10, 10, redPaint);
        }
    }

    /**
     * invalidate() makes onDraw run again, so the badge appears or disappears at once.
     */
    public void setIsShow(Boolean show) {
        isShow = show;
        invalidate();
    }


    public Boolean getIsShow() {
        return isShow;
    }

    /**
     * Sets the icon by drawable name, prepares the badge paint, caches the screen size and starts
     * the first delayed fade.
     */
    private void init() {
        this.setImageResource(ResourceUtil.getDrawableId(getContext(), "xfcs"));
        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAntiAlias(true);
        redPaint.setDither(true);
        redPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.screenHeight = ScreenUtils.getScreenHeight();
        alpha();
    }

    /**
     * objectAnimator drives alpha and objectAnimator2 drives translationX. Each is cancelled
     * before it is replaced, so an old delayed animation cannot fire after a newer one.
     */
    ObjectAnimator objectAnimator;
    ObjectAnimator objectAnimator2;

    /**
     * With a 1080px-wide screen and 22dp = 66px, the left test is x <= -474 and the right test is
     * x > 540 - 156 = 384. A snapped x of ±474 passes one of them, and the icon then moves 66px
     * further toward that edge.
     */
    public void halfInScreen() {
        boolean toLeft = layoutParams.x <= (-(screenWidth / 2) + ConvertUtils.dp2px(22));
        boolean toRight = layoutParams.x > (screenWidth / 2) - ConvertUtils.dp2px(52);
        LogUtils.dTag("ssssss", layoutParams.x, (-(screenWidth / 2) + ConvertUtils.dp2px(22)));
        if (toLeft || toRight) {
            float offset = toLeft ? -ConvertUtils.dp2px(22) : ConvertUtils.dp2px(22);
            if (objectAnimator2 != null) objectAnimator2.cancel();
            objectAnimator2 = ObjectAnimator.ofFloat(this, "translationX", new float[]{offset});
            objectAnimator2.setDuration(300);
            objectAnimator2.setStartDelay(2500);
            objectAnimator2.start();
            isHalfInScreen = true;
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the view moves with its window, so coordinates local to
        // the view would shift while dragging.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // ACTION_MASK removes the pointer index bits so multi-touch variants match the plain
        // action codes.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //假设当前图标是半隐藏状态 按下后要显示
                if (isHalfInScreen) {
                    // Translation becomes +22dp only when the window x is exactly -22dp. Any other
                    // position returns translation to 0.
                    float offset = layoutParams.x == -ConvertUtils.dp2px(22) ? ConvertUtils.dp2px(22) : 0;
                    ObjectAnimator.ofFloat(this, "translationX", new float[]{offset}).start();
                    isHalfInScreen = false;
                }
                if (objectAnimator2 != null) objectAnimator2.cancel();

                if (objectAnimator != null) objectAnimator.cancel();
                // A 1→1 alpha animation sets full opacity at once and replaces the pending
                // half-opacity fade.
                objectAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{1f, 1f});
                objectAnimator.start();
                time = System.currentTimeMillis();
                isDrag = false;
                // Stops the parent from taking over the gesture once it starts moving.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                int dx = x - lastX;
                int dy = y - lastY;
                // Movements under 3px from the press point count as jitter and do not move the
                // window.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance < 3) {
                    isDrag = false;
                    break;
                }
                // The 10px shift keeps the window slightly up and left of the finger.
                layoutParams.x = x - (screenWidth / 2) - 10;
                layoutParams.y = y - (screenHeight / 2) - 10;
                window.setAttributes(layoutParams);
                break;

            case MotionEvent.ACTION_UP:
                // When CommonUtils.isFastClick() returns false, the release is ignored entirely:
                // no snap, no saved position, no tap action.
                if (!CommonUtils.isFastClick()) {
                    break;
                }
                if (isDrag) {
                    this.setPressed(false);
                    if (this.type == 1) {
                        //滑到屏幕边缘时逐渐隐藏
                        final boolean left = layoutParams.x < 0;
                        // Over 600 ms, ticking every 20 ms (about 30 ticks), x moves by
                        // screenWidth/30 per tick toward the nearer side. The icon then snaps to
                        // 22dp inside that edge.
                        new CountDownTimer(600, 20) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // On a 1080px-wide screen each tick moves the window 36px toward
                                // the chosen side.
                                layoutParams.x = left ? layoutParams.x - (screenWidth / 30) : layoutParams.x + (screenWidth / 30);
                                window.setAttributes(layoutParams);
                            }

                            @Override
                            public void onFinish() {
                                // This places the icon 22dp inside the edge, for example x = ±(540
                                // - 66) = ±474 on a 1080px screen.
                                layoutParams.x = (left ? -1 : 1) * (screenWidth / 2 - ConvertUtils.dp2px(22));

                                window.setAttributes(layoutParams);
                                //放下时存储目前坐标
                                TestDialogFra.testX = layoutParams.x;
                                TestDialogFra.testY = layoutParams.y;

                                // The fade and half-hide start only after the final x is set, so
                                // halfInScreen tests the snapped position.
                                alpha();
                            }
                        }.start();
                    } else {
                        //获取当前坐标
                        if (type == 2) {
                            // These positions are computed from the raw release point without the
                            // 10px shift used while dragging. Types 3 and 5 both write to the
                            // TimeDialogFra fields.
                            ActivityFloat.activityX = x - screenWidth / 2;
                            ActivityFloat.activityY = y - screenHeight / 2;
                        }
                        if (type == 3) {
                            TimeDialogFra.timeX = x - screenWidth / 2;
                            TimeDialogFra.timeY = y - screenHeight / 2;
                        }
                        if (type == 5) {
                            TimeDialogFra.timeX = x - screenWidth / 2;
                            TimeDialogFra.timeY = y - screenHeight / 2;
                        }
                        alpha();
                    }
                }
                // A release within 120 ms of the press is treated as a tap even if the icon moved.
                if ((System.currentTimeMillis() - time) < 120) {
                    isDrag = false;
                }
                //如果为true就不是点击事件
                if (!isDrag) {

                    // Type 1 opens the suspended window, 2 shows a picture, 3 needs a non-null
                    // url, and 5 opens customer service.
                    if (this.type == 1)
                        logic_suspended_win.showSuspendedWin();
                    else if (this.type == 2)
                        showActivityPicture();
                    else if (this.type == 3 && url != null) {
                        if (dialogType == 1) {
                            HSWebActivityPay.start(getContext(), "", url, 2);
                        } else if (dialogType == 4) {
                            Log.e("Activity_ID", activityId);
                            // An entry with activity_type 2 is shown as a picture, using that
                            // entry's url as the image and its retract switch as the animation
                            // flag.
                            if (HSSDK.dialogMap.get(activityId).getActivity_type() == 2) {
                                setImg(HSSDK.dialogMap.get(activityId).getUrl());
                                setIsAnim(HSSDK.dialogMap.get(activityId).getRetract_switch());
                                showActivityPicture();
                            } else {
                                // With open_type 2 the current window position is stored on the
                                // entry as strings before url is opened in a web page.
                                if (HSSDK.dialogMap.get(activityId).getOpen_type() == 2) {
                                    Log.e("ssssss-1111", "x:" + layoutParams.x + "y:" + layoutParams.y);
                                    Log.e("ScreenUtils1:", ScreenUtils.getScreenWidth() + "===" + ScreenUtils.getScreenHeight());
                                    HSSDK.dialogMap.get(activityId).setPosition_left(String.valueOf(layoutParams.x));
                                    HSSDK.dialogMap.get(activityId).setPosition_top(String.valueOf(layoutParams.y));
                                    HSWebActivityPay.start(getContext(), "", url, 2);

                                } else {
                                    // Other entries open the "more" dialog, set the entry's
                                    // openTypeMore preference to false and record the icon
                                    // position on the entry.
                                    HSSDK.showActDialogMore(HSSDK.dialogMap.get(activityId));
                                    SPUtils.getInstance().put(activityId + "openTypeMore", false);
                                    Log.e("ssssss-22", "x:" + layoutParams.x + "y:" + layoutParams.y);
                                    Log.e("ScreenUtils2:", ScreenUtils.getScreenWidth() + "===" + ScreenUtils.getScreenHeight());
                                    HSSDK.dialogMap.get(activityId).setPosition_left(String.valueOf(layoutParams.x));
                                    HSSDK.dialogMap.get(activityId).setPosition_top(String.valueOf(layoutParams.y));
                                    // The key combines uid and activityId, so counts are kept per
                                    // user and per activity: a stored 2 under
                                    // "uid_id_openTypeNumMore" becomes 3.
                                    openNum = SPUtils.getInstance().getInt(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + activityId + "_openTypeNumMore", 0);//次数
                                    openNum++;
                                    SPUtils.getInstance().put(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + activityId + "_openTypeNumMore", openNum);
                                    long openTime = System.currentTimeMillis();
                                    Log.e("open_startTime", "活动:" + activityId + "--打开时间：" + openTime);
                                    Log.e("open_startTime", "活动:" + activityId + "--打开次数：" + openNum);
                                    SPUtils.getInstance().put(HSLoginInfo.getCurrentLoginInfo().getUid() + "_" + activityId + "_openTimeMore", openTime);
                                }
                            }
                        }
                    } else if (this.type == 5) {
                        HSSDK.getCustomerFloat();
                    }
                    // Starts the delayed fade again after a tap, since ACTION_DOWN restored full
                    // opacity.
                    alpha();
                }
                break;
        }
        // Consuming every event keeps the whole gesture, including MOVE and UP, coming to this
        // view.
        return true;
    }

    private String activityId;

    public void setActivityID(String id) {
        this.activityId = id;
    }

    public void setUrl(String url, int dialogType) {
        this.url = url;
        this.dialogType = dialogType;
    }

    /**
     * Fades to half opacity over 300 ms after a 2 s delay. If half-hiding is enabled, halfInScreen
     * then schedules its own slide after 2.5 s.
     */
    private void alpha() {
        if (objectAnimator != null) objectAnimator.cancel();
        objectAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.5f, 0.5f});
        objectAnimator.setDuration(300);
        objectAnimator.setStartDelay(2000);
        objectAnimator.start();
        if (this.shouldInHalf) {
            halfInScreen();
        }

    }

    /**
     * When no user is logged in, this starts the login flow and returns. Otherwise it loads the
     * customer service list once into HSSDK.servers before showing the game dialog, and later
     * calls use the stored list.
     */
    private void showGameDialog() {
        if (!HSUserInfo.isLogin()) {
            HSSDK.login(HSSDK.getA(), HSSDK.getHsLoginCallBack());
            CommonUtils.showToast("请先登录");
            return;
        }
        if (HSSDK.servers == null) {
            HttpUtil.url("https://sdk-service.example/?ct=azgame&ac=getCustomerService").post(new HttpCallBack() {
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

    private void showActivityPicture() {
        PictureDiaFra.log(HSSDK.getA().getFragmentManager(), this.img, this.isAnim);
    }

    /**
     * Defaults to 1, so an icon whose type is never set snaps to the edges and opens the suspended
     * window on tap.
     */
    private int type=1;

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
