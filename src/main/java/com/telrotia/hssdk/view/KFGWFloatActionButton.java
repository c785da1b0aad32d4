/*
 * A draggable floating image button that lives in its own window. Touch moves rewrite the window's
 * LayoutParams, which are measured from the screen centre. A release either pushes the button to
 * the nearer side or, for a quick tap, opens whatever the current type points to. alpha() and
 * halfInScreen() share two animators: after each interaction the button drops to half opacity
 * after 2 s and, when edge hiding is on, slides 22dp past the edge it rests on after 2.5 s, and a
 * new press cancels both. setL and setWindow must be called before any touch arrives, and the
 * setters choose what a tap opens.
 */
package com.telrotia.hssdk.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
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

import java.util.List;

@SuppressLint("AppCompatCustomView")
public class KFGWFloatActionButton extends ImageView {
    /**
     * Screen size is read once in init, so a later rotation does not change it; lastX/lastY hold
     * the raw point of the last ACTION_DOWN and are not updated while moving.
     */
    private int screenWidth,screenHeight,lastX,lastY;
    private boolean isDrag;
    /**
     * Window offset in pixels from the screen centre, dereferenced on every touch and in
     * halfInScreen, so setL must run before the button can be touched.
     */
    private WindowManager.LayoutParams layoutParams;
    private Window window;
    /**
     * Time of the last ACTION_DOWN; a release less than 120 ms later counts as a tap.
     */
    private long time = 0;
    /**
     * Set when a slide-off has been scheduled; the next press slides the button back and clears
     * it.
     */
    private boolean isHalfInScreen = false;
    private boolean shouldInHalf = false;//是否贴边
    private int upLoad = 0;

    /**
     * objectAnimator drives alpha and objectAnimator2 drives the edge slide; each is cancelled
     * before being replaced so two animations never compete for one property.
     */
    private ObjectAnimator objectAnimator;
    private ObjectAnimator objectAnimator2;
    int openNum = 0;//打开次数

    ///关联type
    ///1:TestDialogFra, 2:ActivityFloat, 3:TimeDialogFra
    private int type = 1;
    private String img;
    private int isAnim;
    private String url;
    private String activityId;


    /**
     * When type is 3, only 1 (open url in HSWebActivityPay) and 4 (look up activityId in
     * HSSDK.dialogMap) make a tap do anything.
     */
    private int dialogType;


    public KFGWFloatActionButton(Context context) {
        super(context);
        init();
    }

    public KFGWFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KFGWFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * shouldInHalf is still false here, so alpha() only schedules the fade and never reaches
     * halfInScreen, which needs layoutParams.
     */
    private void init ()
    {
        setImageResource(ResourceUtil.getDrawableId(getContext(),"arrow"));
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

        alpha();
    }

    public void setL(WindowManager.LayoutParams l){
        layoutParams = l;
    }

    public void setWindow(Window window){
        this.window = window;
    }

    /**
     * 设置是否贴边
     *
     * @param shouldInHalf
     */
    public void setShouldInHalf(boolean shouldInHalf){
        // Enabling it slides right by 22dp after 2.5 s whatever side the button is on; later
        // slides pick their side in halfInScreen.
        this.shouldInHalf = shouldInHalf;
        if (shouldInHalf){
            //向右移出一半
            objectAnimator2 = ObjectAnimator.ofFloat(this, "translationX", ConvertUtils.dp2px(22f));
            objectAnimator2.setDuration(300);
            objectAnimator2.setStartDelay(2500);
            objectAnimator2.start();
            isHalfInScreen = true;
        }
    }

    public void  halfInScreen(){
        boolean nearEdge = false;   //是否靠近左边或右边边缘

        // Worked example at width 1080 with 22dp = 66px: the left test is x <= -474 and the right
        // test is x > 540 - 156 = 384, so both snapped positions, -474 and 474, count as near an
        // edge.
        if (layoutParams.x <= -(screenWidth/2) +ConvertUtils.dp2px(22f)){
            nearEdge = true;
        }
        if (layoutParams.x > (screenWidth/2) -ConvertUtils.dp2px(52f)){
            nearEdge = true;
        }


        LogUtils.dTag("ssssss", layoutParams.x,-(screenWidth/2) +ConvertUtils.dp2px(22f));


        if (nearEdge) {
            //靠左则向左移出22dp，否则向右移出22dp
            float offset;
            if (layoutParams.x <= -(screenWidth/2) +ConvertUtils.dp2px(22f)){
                offset = -ConvertUtils.dp2px(22f);
            }else{
                offset = ConvertUtils.dp2px(22f);
            }


            // Cancelling first stops a slide still pending from an earlier release from running as
            // well.
            if (objectAnimator2 != null) objectAnimator2.cancel();
            objectAnimator2 = ObjectAnimator.ofFloat(this, "translationX", offset);

            objectAnimator2.setDuration(300);
            objectAnimator2.setStartDelay(2500);
            objectAnimator2.start();
            isHalfInScreen = true;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // translationX returns to 0, unless x equals exactly -22dp in pixels, in which
                // case it goes to +22dp.
                if (isHalfInScreen){
                    //从贴边状态移回
                    ObjectAnimator.ofFloat(this, "translationX", layoutParams.x == -ConvertUtils.dp2px(22f) ? ConvertUtils.dp2px(22f) : 0f)
                            .start();
                    isHalfInScreen = false;
                }
                if (objectAnimator2 != null){
                    objectAnimator2.cancel();
                }
                if (objectAnimator != null){
                    objectAnimator.cancel();
                }
                // Full opacity at once for as long as the finger is down; alpha() schedules the
                // fade again on release.
                objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);
                objectAnimator.start();
                time = System.currentTimeMillis();
                // 重置是否消耗掉滚动
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // 防抖
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // The distance is from the press point, not the previous move, because lastX/lastY
                // are set only on down; a finger that comes back within 3px of it clears isDrag
                // again.
                if (distance < 3) {
                    isDrag = false;
                    break;
                }
                // 设置位置
                layoutParams.x = rawX - 10 - screenWidth / 2;
                layoutParams.y = rawY - 10 - screenHeight / 2;
                window.setAttributes(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // Neither the drag handling nor the tap handling below runs unless
                // CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {
                    if (isDrag) {
                        setPressed(false);
                        if (type == 1) {
                            // 改变位置
                            boolean left = layoutParams.x < 0;
                            // About 30 ticks of 20 ms each push the button screenWidth/30 outward
                            // (36px at width 1080), and onFinish then sets the exact edge
                            // position.
                            new CountDownTimer(600, 20) {
                                public void onTick(long millisUntilFinished) {
                                    layoutParams.x = left ? layoutParams.x - screenWidth / 30 : layoutParams.x + screenWidth / 30;
                                    window.setAttributes(layoutParams);
                                }

                                public void onFinish() {
                                    // The position is measured from the screen centre, so the edge
                                    // is ±screenWidth/2; the button stops 22dp inside it, the same
                                    // offset that halfInScreen tests for on the left edge.
                                    layoutParams.x = (left ? -1 : 1) * (screenWidth/2 - ConvertUtils.dp2px(22f));
                                    window.setAttributes(layoutParams);
                                    // The settled position is kept in static fields of
                                    // TestDialogFra.
                                    TestDialogFra.testX = layoutParams.x;
                                    TestDialogFra.testY = layoutParams.y;

                                    int currentType = type;
                                    alpha();
                                }
                            }.start();
                        } else {
                            if (type == 2) {
                                // Types 2 and 3 are not pushed to an edge; the raw release point,
                                // converted to centre-relative coordinates, is stored instead.
                                ActivityFloat.activityX = rawX - screenWidth / 2;
                                ActivityFloat.activityY = rawY - screenHeight / 2;
                            } else if (type == 3) {
                                TimeDialogFra.timeX = rawX - screenWidth / 2;
                                TimeDialogFra.timeY = rawY - screenHeight / 2;
                            }
                            alpha();
                        }
                    }
                    // A release under 120 ms after the press is a tap even if the finger moved,
                    // overriding isDrag.
                    boolean click = System.currentTimeMillis() - time < 120;
                    if (click) {
                        isDrag = false;
                    }
                    if (!isDrag) {
                        if (type == 1) {
                            showGameDialog();
                        } else if (type == 2) {
                            showActivityPicture();
                        } else if (type == 3) {


                            if (url != null){
                                if (dialogType == 1){
                                    HSWebActivityPay.start(getContext(), "", url, 2);
                                }else if (dialogType == 4){
                                    Log.e("Activity_ID",activityId);

                                    // Each branch reads the entry for activityId again:
                                    // activity_type 2 shows the picture using the entry's url and
                                    // retract switch; otherwise open_type 2 opens the web page and
                                    // any other value opens the dialog.
                                    if (HSSDK.dialogMap.get(activityId).getActivity_type() == 2) {
                                        setImg(HSSDK.dialogMap.get(activityId).getUrl());
                                        setIsAnim(HSSDK.dialogMap.get(activityId).getRetract_switch());
                                        showActivityPicture();
                                    } else {
                                        if (HSSDK.dialogMap.get(activityId).getOpen_type() == 2) {
                                            Log.e("ssssss-1111","x:"+layoutParams.x+"y:"+layoutParams.y);
                                            Log.e("ScreenUtils1:",ScreenUtils.getScreenWidth()+"==="+ScreenUtils.getScreenHeight());
                                            // The release position is stored on the entry as
                                            // strings before the page opens.
                                            HSSDK.dialogMap.get(activityId).setPosition_left(layoutParams.x +"");
                                            HSSDK.dialogMap.get(activityId).setPosition_top(layoutParams.y +"");
                                            HSWebActivityPay.start(getContext(), "", url, 2);
                                        } else {
                                            HSSDK.showActDialogMore(HSSDK.dialogMap.get(activityId));
                                            // The flag is stored under activityId + "openTypeMore"
                                            // and set to false each time this dialog is shown.
                                            SPUtils.getInstance().put(activityId + "openTypeMore", false);
                                            Log.e("ssssss-22","x:"+layoutParams.x+"y:"+layoutParams.y);
                                            Log.e("ScreenUtils2:",ScreenUtils.getScreenWidth()+"==="+ScreenUtils.getScreenHeight());
                                            HSSDK.dialogMap.get(activityId).setPosition_left(layoutParams.x +"");
                                            HSSDK.dialogMap.get(activityId).setPosition_top(layoutParams.y +"");

                                            //记录打开次数
                                            openNum = SPUtils.getInstance().getInt(HSLoginInfo.getCurrentLoginInfo().getUid()+ "_" + activityId + "_openTypeNumMore", 0);
                                            openNum++;
                                            SPUtils.getInstance().put(HSLoginInfo.getCurrentLoginInfo().getUid()+ "_" + activityId + "_openTypeNumMore", openNum);
                                            long openTime = System.currentTimeMillis();
                                            Log.e("open_startTime", "活动:" + activityId + "--打开时间：" + openTime);
                                            Log.e("open_startTime", "活动:" + activityId + "--打开次数：" + openNum);
                                            SPUtils.getInstance().put(HSLoginInfo.getCurrentLoginInfo().getUid()+ "_" + activityId + "_openTimeMore", openTime);
                                        }
                                    }
                                }

                            }
                        }
                        // Every tap that reaches this point schedules the fade and the edge slide
                        // again.
                        alpha();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setActivityID(String activityId) {
        this.activityId = activityId;
    }

    /**
     * With url left null, a tap on a type 3 button does nothing.
     */
    public void setUrl(String url,int dialogType) {
        this.url = url;
        this.dialogType = dialogType;
    }

    /**
     * Start and end are both 0.5, so after the 2000 ms delay the opacity jumps to half and stays
     * there; it ends any animator still running, including the full-opacity one set on press.
     */
    private void alpha (){
        //2秒后浮球渐隐
        if (objectAnimator != null) objectAnimator.cancel();
        objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 0.5f);
        objectAnimator.setDuration(300);
        objectAnimator.setStartDelay(2000);
        objectAnimator.start();
        if (shouldInHalf){
            //贴边
            halfInScreen();
        }
    }

    /**
     * A user who is not logged in gets the login flow and a toast, and no dialog.
     */
    private void showGameDialog() {
        if (!HSUserInfo.isLogin()) {
            HSSDK.login(HSSDK.getA(), HSSDK.getHsLoginCallBack());
            CommonUtils.showToast("请先登录");
            return;
        }
        //客服信息
        if (HSSDK.servers == null) {
            // The customer-service list is fetched only while HSSDK.servers is null, parsed from
            // JSON into a List<Server>, cached there, and the dialog is shown from onSuccess once
            // parsing is done.
            HttpUtil.url("https://api.example/?ct=azgame&ac=getCustomerService").post(new HttpCallBack() {
                @Override
                public void onSuccess(String result, String msg) {
                    //客服信息
                    HSSDK.servers = new Gson().fromJson(result, new TypeToken<List<Server>>() {
                    }.getType());
                    HSSDK.showGameDialog();
                }
            });
        } else {
            HSSDK.showGameDialog();
        }
    }

    private void showActivityPicture()
    {
        // img and isAnim come from setImg and setIsAnim, or from the dialogMap entry in the type 3
        // path, and must be set before this runs.
        PictureDiaFra.log(HSSDK.getA().getFragmentManager(),img,isAnim);

    }

    /**
     * 1, 2 and 3 select the tap action and which static position fields a drag writes; any other
     * value makes a tap only reschedule the fade.
     */
    public void setType(int type) {
        this.type = type;
    }
    public void setIsAnim(int isAnim){
        this.isAnim = isAnim;
    }
    public void setImg(String img){this.img = img;}
}
