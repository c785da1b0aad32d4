/*
 * A single floating consultant card, kept in a static instance: log dismisses any card already
 * shown, packs the display values into arguments and shows a fresh instance. onCreateView binds
 * those arguments and, when the time argument is positive, starts a countdown that closes the
 * card. onStart turns the window into a non-dimming, wrap-sized overlay and gives it to the drag
 * button so the card can be moved. dismiss() clears the static instance and cancels the timer, so
 * the next log builds a new fragment.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Floating consultant card: the consultant's name, picture and WeChat id, dragged by its icon. The
 * player leaves their own WeChat id (updateWechat) to get the gift code; the card closes itself
 * after showWindowTime seconds when that is positive.
 */
public class KeFuGWPage extends MyDiagFragment {

    /**
     * This is null between a dismiss() and the next getInstance call.
     */
    private static KeFuGWPage keFuGWPage;

    private Window window;
    private KFGWFloatActionButton dragButton;
    private CountDownTimer timer;

    public static KeFuGWPage getInstance() {
        if (keFuGWPage == null) {
            keFuGWPage = new KeFuGWPage();
        }
        return keFuGWPage;
    }

    /**
     * Shows the card, replacing one already on screen.
     */
    public static void log(FragmentManager fm, String name, String lb, String icon, String image, int showWindowTime, String wx) {
        // Dismissing an existing card goes through the overridden dismiss(), which sets keFuGWPage
        // to null, so getInstance below creates a new fragment instead of reusing the one being
        // removed.
        noShow();
        KeFuGWPage page = getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("lb", lb);
        bundle.putString("icon", icon);
        bundle.putString("image", image);
        bundle.putInt("time", showWindowTime);
        bundle.putString("wx", wx);
        // Arguments must be set before showAllowingStateLoss, because onCreateView reads every
        // value from them.
        page.setArguments(bundle);
        page.showAllowingStateLoss(fm, "KeFuGWPage");
    }

    public static void noShow() {
        if (keFuGWPage != null && keFuGWPage.isAdded()) {
            keFuGWPage.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The dialog's window is kept in a field because onStart changes its attributes and hands
        // it to dragButton.
        window = getDialog().getWindow();
        // The title feature is requested before super.onActivityCreated, which is where the
        // dialog's content view gets set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String lb = args.getString("lb");
        String wx = args.getString("wx");
        // HSSDK.orientation chooses between the landscape and portrait layouts; both must contain
        // every view id looked up below.
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(),
                HSSDK.orientation == HSSDK.LANDSCAPE ? "kefu_guwen_layout" : "kefu_guwen_layout_pro"), container, false);
        dragButton = view.findViewById(id("kfgw_drag"));
        dragButton.setType(5);
        Glide.with(this).load(args.getString("icon")).into(dragButton);
        Glide.with(this).load(args.getString("image")).into((ImageView) view.findViewById(id("kfgw_im_qr")));
        ((TextView) view.findViewById(id("kfgw_tv_name"))).setText(args.getString("name"));
        view.findViewById(id("kfgw_btn_close")).setOnClickListener(v -> dismiss());
        view.findViewById(id("kfgw_btn_fz")).setOnClickListener(v -> {
            CommonUtils.copy(wx, getActivity());
            CommonUtils.showToast("已复制到剪贴板");
        });
        View lqPanel = view.findViewById(id("kfgw_rl_lq"));
        View lbmPanel = view.findViewById(id("kfgw_rl_lbm"));
        // The claim panel appears only when the lb argument is non-empty. The second panel stays
        // hidden until a WeChat id has been posted successfully.
        lqPanel.setVisibility(lb == null || lb.isEmpty() ? View.GONE : View.VISIBLE);
        lbmPanel.setVisibility(View.GONE);
        ((TextView) view.findViewById(id("kfgw_tv_lbm"))).setText(lb);
        view.findViewById(id("kfgw_lbm_btn_close")).setOnClickListener(v -> lbmPanel.setVisibility(View.GONE));
        EditText wechat = view.findViewById(id("kfgw_edit_lq"));
        view.findViewById(id("kfgw_im_lq")).setOnClickListener(v -> {
            // The trimmed input is checked here and posted with the app id; an empty value only
            // shows a toast.
            String myWx = wechat.getText().toString().trim();
            if (myWx.isEmpty()) {
                CommonUtils.showToast("请输入微信号");
                return;
            }
            HttpUtil.url(Constant.KFGW_UPDATE_WECHAT)
                    .add("appId", HSSDK.getAppid())
                    .add("wechat", myWx)
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            // On success the claim panel is swapped for the panel showing the lb
                            // text.
                            lqPanel.setVisibility(View.GONE);
                            lbmPanel.setVisibility(View.VISIBLE);
                        }
                    });
        });
        TextView timeView = view.findViewById(id("kfgw_time"));
        int time = args.getInt("time", 0);
        if (time > 0) {
            // time * 1000L is computed as a long, so a large number of seconds cannot overflow
            // int. For example, a time of 30 ticks once a second and shows 30秒, 29秒, and so on.
            timer = new CountDownTimer(time * 1000L, 1000) {
                @Override
                public void onTick(long l) {
                    timeView.setText(l / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    // noShow dismisses the card only while it is added; that dismissal also clears
                    // the static instance.
                    noShow();
                }
            }.start();
        } else {
            // With a time of 0 or less there is no timer, the card stays until closed, and the
            // seconds label is hidden.
            timeView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Resolves view ids by name from the app's resources, through the activity's application
     * context.
     */
    private int id(String name) {
        return ResourceUtil.getId(getActivity().getApplicationContext(), name);
    }

    @Override
    public void onStart() {
        super.onStart();
        // These attributes are set in onStart, after the dialog has applied its own window
        // settings, so these values are the ones that remain.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0 leaves the game behind the card undimmed.
        windowParams.dimAmount = 0.0f;
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.format = PixelFormat.RGBA_8888;
        // Touches outside the card reach the game; the card stays focusable for the WeChat input.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        window.setAttributes(windowParams);
        // The drag button receives the same LayoutParams object and the window, so dragging can
        // move the card by updating them.
        dragButton.setL(windowParams);
        dragButton.setWindow(window);
    }

    @Override
    public void dismiss() {
        // The state-loss variant is used so dismissing still works after the host activity has
        // saved its state, for example when the timer ends in the background.
        dismissAllowingStateLoss();
        keFuGWPage = null;
        // The timer is cancelled so onTick cannot write to a view that is no longer shown.
        if (timer != null) {
            timer.cancel();
        }
    }
}
