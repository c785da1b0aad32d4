/*
 * Builds the SDK's login form and runs every sign-in path it offers: account and password, one-tap
 * phone login through JVerificationInterface, QQ and WeChat. The constructor inflates the layout
 * and starts a request for the login list, and only when that request answers does init bind the
 * controls, restore saved choices and, one second later, try one-tap login automatically. Each
 * successful path parses an HSUserInfo, saves it, asks HSSDK for the server list, records
 * analytics events, and passes an HSLoginInfo to HSSDK.hsLoginCallBack from getSdkLoginInfo. The
 * click handlers share one debounce timestamp, and the agreement check box must be ticked before
 * any sign-in button works.
 */
package com.telrotia.hssdk.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.bytedance.applog.GameReportHelper;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.AppUtils;
import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.blankj.DeviceUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.CachPassword;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.LoginListData;
import com.telrotia.hssdk.entity.QQEntry;
import com.telrotia.hssdk.entity.QQUserInfo;
import com.telrotia.hssdk.entity.UnionId;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.HSUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HSLog;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.MResource;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.db.UserLoginDao;
import com.telrotia.hssdk.view.AgreementDialog;
import com.telrotia.hssdk.view.HSWebActivity;
import com.telrotia.hssdk.view.LoginDialogFra;
import com.telrotia.hssdk.view.SaveFra;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.ActionUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.telrotia.hssdk.util.ResourceUtil.getDrawableId;

public class LoginAccountBag extends RelativeLayout implements View.OnClickListener {
    /**
     * The Activity the form lives in; it supplies drawables, the agreement dialog's fragment
     * manager and the Tencent login and logout calls.
     */
    private Activity mContext;
    /**
     * Root inflated in the constructor; init finds every child control inside it.
     */
    private View view;
    private EditText page_edit_phone_login;
    private TextView page_tv_findkf;
    private ImageView page_iv_qq, page_iv_wx;
    private EditText page_edit_login_pwd;
    private ImageButton page_imgbtn_showpwd;
    private TextView page_tv_cach_pwd, page_tv_forget_pwd,page_tv_one_login_acc,page_tv_submit_login;
    private LinearLayout page_ll_thread_login;
    private CheckBox page_check_box;
    private CheckBox page_check_box_pwd;
    private TextView page_tv_xieyi_login;
    private ImageView page_iv_more_login;
    private TextView page_tv_more_login;
    private AgreementDialog agreementDialog;
    private IWXAPI api;
    private Tencent mTencent;
    private ImageView page_iv_loginUserSelect;
    private PopupWindow pw_select_user;
    /**
     * Created on the first opening of the account picker and reused afterwards.
     */
    private RecordUserAdapter pw_adapter;
    /**
     * Reloaded from UserLoginDao each time the account picker opens; RecordUserAdapter reads this
     * field directly, so reassigning it and calling notifyDataSetChanged is enough to refresh the
     * popup.
     */
    private List<CachPassword> userInfoList;
    private RelativeLayout page_rl_more_down;
    private LinearLayout page_ll_more_login;
    private TextView tv_argee_xieyi;
    private LinearLayout ll_check_ture,pwd_check_trye;
    /**
     * Debounce window in milliseconds; a guarded tap that comes within 800 ms of lastClickTime is
     * ignored.
     */
    public  static  final int LIMIT_TIME = 800;
    /**
     * Shared by submit, customer service and oneLogin, including the automatic oneLogin(false)
     * from init. Example: the automatic call runs at t=10000, then a submit tap at t=10500 gives
     * 500 <= 800 and is dropped, while a tap at t=10900 gives 900 > 800 and goes through.
     */
    private long lastClickTime = 0;
    /**
     * Receives the QQ authorization result that result() forwards; on completion it chains two
     * HTTP GETs, user info and then the union id, and only then calls thirdPartPlatformLogin with
     * regType "4". Errors are only logged and cancel does nothing, so the form stays as it was.
     */
    private final IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The token response carries the access token and openid; both requests below reuse
            // them.
            final QQEntry qqEntry = new Gson().fromJson(response.toString(), QQEntry.class);
            String url = "https://graph.qq.com/user/get_user_info?access_token=" + qqEntry.getAccess_token() + "&oauth_consumer_key=" + Constant.QQ_APP_ID + "&openid=" + qqEntry.getOpenid();
            LogUtils.d("qq callback + " + qqEntry.getOpenid());
            HttpUtil.url(url).get(new HttpCallBack() {
                @Override
                public void onSuccess(String t, String msg) {
                    // The user info reply has no openid, so it is copied from the token response
                    // before the object is serialized as the account payload.
                    final QQUserInfo qqUserInfo = new Gson().fromJson(t, QQUserInfo.class);
                    qqUserInfo.setOpenid(qqEntry.getOpenid());
                    LogUtils.d("qq callback onSuccess + " + qqEntry.getOpenid());
                    // Second request with the same access token; its reply is parsed only for the
                    // union id.
                    HttpUtil.url("https://graph.qq.com/oauth2.0/me?access_token=" + qqEntry.getAccess_token() + "&unionid=1").get(new HttpCallBack() {
                        @Override
                        public void onSuccess(String t, String msg) {
                            // The reply comes wrapped as callback( ... ); removing the "callback("
                            // prefix and the ");" suffix leaves bare JSON for Gson. Example:
                            // callback( {"unionid":"u1"} ); becomes  {"unionid":"u1"} , and the
                            // surrounding spaces do not stop Gson from parsing it.
                            String replace = t.replace("callback(", "");
                            replace = replace.replace(");", "");
                            UnionId unionId = new Gson().fromJson(replace, UnionId.class);
                            qqUserInfo.setUnionid(unionId.getUnionid());
                            // Login starts only after both lookups finish, so the account JSON
                            // holds the user fields, openid and unionid together.
                            thirdPartPlatformLogin(new Gson().toJson(qqUserInfo), "4");
                        }
                    });
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            LogUtils.d("ooo" + uiError);
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * True while the third-party row is collapsed; each of the three toggle views flips it and
     * calls showMoreLogin or noShowMoreLogin to match.
     */
    private boolean isMoreLogin = true;

    public LoginAccountBag(Context context, int themeResId) {
        // The context must be an Activity because it is cast on the next line; Tencent, JPush and
        // JVerification are set up with HSSDK.getActivity() instead.
        super(context);
        mContext = (Activity) context;
        // The layout is resolved by name through ResourceUtil and kept in view; it is attached
        // only at the end of the constructor.
        view = inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "page_login_info"), null);
        mTencent = Tencent.createInstance(Constant.QQ_APP_ID, HSSDK.getActivity());
        // Starts only the network request; controls are bound later in init, so fields such as
        // page_check_box stay null until the server answers or fails.
        initData();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(HSSDK.getActivity());
        JVerificationInterface.init(HSSDK.getActivity(), new RequestCallback<String>() {
            @Override
            public void onResult(int i, String s) {
                Log.d("sssssssssssss","code = "+i+" msg = "+s);
            }
        });
        // preLogin runs once per construction with a 5000 ms timeout, ahead of the loginAuth call
        // that init schedules; its result is only logged.
        JVerificationInterface.preLogin(HSSDK.getActivity(), 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String msg) {
                LogUtils.eTag("ssssssssss",code,msg);
            }
        });
        // The layout is visible from here, but its controls do nothing until init sets their
        // listeners.
        addView(view);
    }

    private void initData() {
        initLoginList();
    }

    /**
     * Fetches the login list; on success it parses the "list" field into LoginListData and calls
     * init, and on failure it calls init with an empty list. An empty body returns before init, so
     * in that case the controls stay unbound and no automatic one-tap login is scheduled.
     */
    private void initLoginList(){
        HttpUtil.url("https://www.game-portal.example/mobile/?ct=Login&ac=initLoginList").post(new HttpCallBack() {
            @Override
            public void onSuccess(String t, String msg) {

                if("".equals(t)){
                    return;
                }
                // If the body has no "list" string, list stays null, Gson returns null for it, and
                // the null check in init keeps the third-party toggles hidden.
                String list =  null;
                try {
                    list = new JSONObject(t).getString("list");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<LoginListData> loginListData = new Gson().fromJson(list, new TypeToken<List<LoginListData>>() {
                }.getType());
                init(view,loginListData);
            }

            @Override
            public void onFailed(String code, String message, String data) {
                LogUtils.d("code = "+code+"data = "+data+",message = "+message);
                // A failed request still binds the form; only the third-party switch is lost.
                init(view,new ArrayList<LoginListData>());
            }
        });
    }

    /**
     * 初始化组件
     * @param view
     */
    private void init(View view,List<LoginListData> loginListData) {
        // Each control is found by resource name through ResourceUtil against the application
        // context, and this class becomes the single click listener for all of them.
        page_edit_phone_login = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_edit_phone_login"));
        page_edit_login_pwd = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_edit_login_pwd"));
        page_imgbtn_showpwd = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_imgbtn_showpwd"));
        page_tv_cach_pwd = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_cach_pwd"));
        page_tv_forget_pwd = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_forget_pwd"));
        page_tv_one_login_acc = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_one_login_acc"));
        page_tv_submit_login = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_submit_login"));
        page_ll_thread_login = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_ll_thread_login"));
        page_iv_qq = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_iv_qq"));
        page_iv_wx = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_iv_wx"));
        page_tv_xieyi_login = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_xieyi_login"));
        page_iv_more_login = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_iv_more_login"));
        page_tv_findkf = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_findkf"));
        page_check_box = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_check_box"));
        page_check_box_pwd = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_check_box_pwd"));
        page_tv_more_login = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_more_login"));
        page_iv_loginUserSelect = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_iv_loginUserSelect"));
        page_ll_more_login = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_ll_more_login"));
        tv_argee_xieyi = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "tv_argee_xieyi"));
        ll_check_ture = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "ll_check_ture"));
        pwd_check_trye = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "pwd_check_trye"));
        page_rl_more_down = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_rl_more_down"));

        // onClick tells the views apart only by id, so every registered view needs a distinct id.
        page_imgbtn_showpwd.setOnClickListener(this);
        page_tv_forget_pwd.setOnClickListener(this);
        page_tv_one_login_acc.setOnClickListener(this);
        page_tv_submit_login.setOnClickListener(this);
        page_iv_qq.setOnClickListener(this);
        page_iv_wx.setOnClickListener(this);
        page_tv_xieyi_login.setOnClickListener(this);
        page_iv_more_login.setOnClickListener(this);
        page_check_box.setOnClickListener(this);
        page_check_box_pwd.setOnClickListener(this);
        page_tv_findkf.setOnClickListener(this);
        page_tv_cach_pwd.setOnClickListener(this);
        page_tv_more_login.setOnClickListener(this);
        page_ll_more_login.setOnClickListener(this);
        tv_argee_xieyi.setOnClickListener(this);
        page_iv_loginUserSelect.setOnClickListener(this);
        page_rl_more_down.setOnClickListener(this);
        ll_check_ture.setOnClickListener(this);
        pwd_check_trye.setOnClickListener(this);
        // Restores the agreement box from UserLoginDao. Ticked uses the "gouxuan_xieyi" drawable
        // at 14 dp and unticked uses "circle_gray_stroke_1" at 10 dp; every place that changes a
        // box repeats this same pair.
        if (UserLoginDao.getInstance(getContext()).isArgeexy()) {
            page_check_box.setChecked(true);
            page_check_box.setBackground(getResources().getDrawable(getDrawableId(mContext, "gouxuan_xieyi")));
            ViewGroup.LayoutParams layoutParams = page_check_box.getLayoutParams();
            // Sizes go through dp2px so the box scales with screen density; for example 14 dp is
            // 42 px on a density-3.0 screen.
            layoutParams.height  = ConvertUtils.dp2px(14);
            layoutParams.width =  ConvertUtils.dp2px(14);
            page_check_box.setLayoutParams(layoutParams);
        } else {
            page_check_box.setChecked(false);
            page_check_box.setBackground(getResources().getDrawable(getDrawableId(mContext, "circle_gray_stroke_1")));
            ViewGroup.LayoutParams layoutParams = page_check_box.getLayoutParams();
            layoutParams.height  = ConvertUtils.dp2px(10);
            layoutParams.width =  ConvertUtils.dp2px(10);
            page_check_box.setLayoutParams(layoutParams);
        }
        // Fills account and password only when remembering is on and a last entry exists; if
        // remembering is on but nothing is cached, the fields stay empty and the box keeps its
        // layout state.
        if (UserLoginDao.getInstance(getContext()).isCachPwd()) {
            CachPassword cachLastpwd = UserLoginDao.getInstance(HSSDK.getActivity()).getCachLastpwd();
            if (cachLastpwd != null) {
                page_edit_phone_login.setText(cachLastpwd.getPhone());
                page_edit_login_pwd.setText(cachLastpwd.getPassword());
                page_check_box_pwd.setChecked(true);
                page_check_box_pwd.setBackground(getResources().getDrawable(getDrawableId(mContext, "gouxuan_xieyi")));
                ViewGroup.LayoutParams layoutParams = page_check_box_pwd.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(14);
                layoutParams.width =  ConvertUtils.dp2px(14);
                page_check_box_pwd.setLayoutParams(layoutParams);
            }

        } else {
            page_check_box_pwd.setChecked(false);
            page_check_box_pwd.setBackground(getResources().getDrawable(getDrawableId(mContext, "circle_gray_stroke_1")));
            ViewGroup.LayoutParams layoutParams = page_check_box_pwd.getLayoutParams();
            layoutParams.height  = ConvertUtils.dp2px(10);
            layoutParams.width =  ConvertUtils.dp2px(10);
            page_check_box_pwd.setLayoutParams(layoutParams);
        }
        // The third-party row and both toggles start hidden; only the server's list entry can
        // reveal the toggles.
        page_ll_thread_login.setVisibility(GONE);
        page_tv_more_login.setVisibility(GONE);
        page_iv_more_login.setVisibility(GONE);
        // the entry at index 3 controls the third-party login switch
        if (loginListData != null && loginListData.size()>3) {
            LogA.d("当前第三方登录已隐藏，是否开启："+loginListData.get(3).getStatus());
            // Status 1 reveals the two toggles but not the row itself, which appears only after a
            // toggle tap; any other status leaves them hidden, and lists with fewer than four
            // entries never reach this check.
            if (loginListData.size()>0 && loginListData.get(3).getStatus() == 1 ){
                page_tv_more_login.setVisibility(VISIBLE);
                page_iv_more_login.setVisibility(VISIBLE);
            }
        }
        //一键登录，默认加载
        LoginDiagFragmentWin.getInstance().showLoading();
        // The delayed call passes false, so a failed automatic attempt shows no toast; it also
        // sets lastClickTime. If a guarded tap set lastClickTime less than 800 ms before this
        // runs, oneLogin returns before cancelLoading and the indicator is not closed here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                oneLogin(false);
            }
        }, 1000);
    }

    /**
     * Re-reads the agreement flag from UserLoginDao and redraws the box; the null checks allow
     * calls before init has bound the controls.
     */
    public void notfionUi(){
        if (UserLoginDao.getInstance(getContext()).isArgeexy()) {
            if ( page_check_box!=null) {
                page_check_box.setChecked(true);
                page_check_box.setBackground(getResources().getDrawable(getDrawableId(mContext, "gouxuan_xieyi")));
                ViewGroup.LayoutParams layoutParams = page_check_box.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(14);
                layoutParams.width =  ConvertUtils.dp2px(14);
                page_check_box.setLayoutParams(layoutParams);
            }
        } else {
            if (page_check_box!=null) {
                page_check_box.setChecked(false);
                page_check_box.setBackground(getResources().getDrawable(getDrawableId(mContext, "circle_gray_stroke_1")));
                ViewGroup.LayoutParams layoutParams = page_check_box.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(10);
                layoutParams.width =  ConvertUtils.dp2px(10);
                page_check_box.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs rather than else-if; since the ids differ only one
        // matches, and a return inside a branch ends the handler.
        int id = v.getId();
        // A CheckBox flips its own checked state before onClick runs, so isChecked already shows
        // the new value and this branch only redraws it and saves it.
        if (id == page_check_box.getId()) {
            if (page_check_box.isChecked()) {
                page_check_box.setBackground(getResources().getDrawable(getDrawableId(mContext, "gouxuan_xieyi")));
                UserLoginDao.getInstance(getContext()).setArgeeXieyi(true);
                ViewGroup.LayoutParams layoutParams = page_check_box.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(14);
                layoutParams.width =  ConvertUtils.dp2px(14);
                page_check_box.setLayoutParams(layoutParams);
            } else {
                page_check_box.setBackground(getResources().getDrawable(getDrawableId(mContext, "circle_gray_stroke_1")));
                UserLoginDao.getInstance(getContext()).setArgeeXieyi(false);
                ViewGroup.LayoutParams layoutParams = page_check_box.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(10);
                layoutParams.width =  ConvertUtils.dp2px(10);
                page_check_box.setLayoutParams(layoutParams);
            }
        }
        // Same as the agreement box, but the flag saved is the remember-password setting that init
        // and accountLogin read.
        if (id == page_check_box_pwd.getId()) {
            if (page_check_box_pwd.isChecked()) {
                page_check_box_pwd.setBackground(getResources().getDrawable(getDrawableId(mContext, "gouxuan_xieyi")));
                UserLoginDao.getInstance(getContext()).setCachPwdBool(true);
                ViewGroup.LayoutParams layoutParams = page_check_box_pwd.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(14);
                layoutParams.width =  ConvertUtils.dp2px(14);
                page_check_box_pwd.setLayoutParams(layoutParams);
            } else {
                page_check_box_pwd.setBackground(getResources().getDrawable(getDrawableId(mContext, "circle_gray_stroke_1")));
                UserLoginDao.getInstance(getContext()).setCachPwdBool(false);
                ViewGroup.LayoutParams layoutParams = page_check_box_pwd.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(10);
                layoutParams.width =  ConvertUtils.dp2px(10);
                page_check_box_pwd.setLayoutParams(layoutParams);
            }
        }
        // The label and its wrapping layout are not check boxes, so this branch flips the remember
        // box itself before redrawing and saving.
        if (id == page_tv_cach_pwd.getId()|| pwd_check_trye.getId() == id ) {
            if (!page_check_box_pwd.isChecked()) {
                page_check_box_pwd.setChecked(true);
                page_check_box_pwd.setBackground(getResources().getDrawable(getDrawableId(mContext, "gouxuan_xieyi")));
                UserLoginDao.getInstance(getContext()).setCachPwdBool(true);
                ViewGroup.LayoutParams layoutParams = page_check_box_pwd.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(14);
                layoutParams.width =  ConvertUtils.dp2px(14);
                page_check_box_pwd.setLayoutParams(layoutParams);
            } else {
                page_check_box_pwd.setChecked(false);
                page_check_box_pwd.setBackground(getResources().getDrawable(getDrawableId(mContext, "circle_gray_stroke_1")));
                UserLoginDao.getInstance(getContext()).setCachPwdBool(false);
                ViewGroup.LayoutParams layoutParams = page_check_box_pwd.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(10);
                layoutParams.width =  ConvertUtils.dp2px(10);
                page_check_box_pwd.setLayoutParams(layoutParams);
            }
        }

        if (id == page_iv_loginUserSelect.getId()) {
            // The popup is anchored under the phone field and takes its width.
            userselect(page_edit_phone_login, page_edit_phone_login.getWidth());
        }
        // The label, the arrow and the expanded area all flip the same isMoreLogin, so the state
        // stays in step whichever one is tapped.
        if (id == page_tv_more_login.getId()) {
            if (isMoreLogin) {
                isMoreLogin = false;
                showMoreLogin();
            } else {
                isMoreLogin = true;
                noShowMoreLogin();
            }
        }

        if (id == page_rl_more_down.getId()) {
            if (isMoreLogin) {
                isMoreLogin = false;
                showMoreLogin();
            } else {
                isMoreLogin = true;
                noShowMoreLogin();
            }

        }

        // Tapping the agreement text or its wrapper toggles the box by hand, with the same redraw
        // and saved flag as a direct tap.
        if (id == tv_argee_xieyi.getId() ||ll_check_ture.getId() == id) {
            if (!page_check_box.isChecked()) {
                page_check_box.setChecked(true);
                page_check_box.setBackground(getResources().getDrawable(getDrawableId(mContext, "gouxuan_xieyi")));
                UserLoginDao.getInstance(getContext()).setArgeeXieyi(true);
                ViewGroup.LayoutParams layoutParams = page_check_box.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(14);
                layoutParams.width =  ConvertUtils.dp2px(14);
                page_check_box.setLayoutParams(layoutParams);
            } else {
                page_check_box.setChecked(false);
                page_check_box.setBackground(getResources().getDrawable(getDrawableId(mContext, "circle_gray_stroke_1")));
                UserLoginDao.getInstance(getContext()).setArgeeXieyi(false);
                ViewGroup.LayoutParams layoutParams = page_check_box.getLayoutParams();
                layoutParams.height  = ConvertUtils.dp2px(10);
                layoutParams.width =  ConvertUtils.dp2px(10);
                page_check_box.setLayoutParams(layoutParams);
            }
        }

        if (id == page_imgbtn_showpwd.getId()) {
            // The button's selected state doubles as the "password shown" flag; each tap inverts
            // it and the branch below follows it.
            page_imgbtn_showpwd.setSelected(!page_imgbtn_showpwd.isSelected());
            Drawable drawable;
            if (page_imgbtn_showpwd.isSelected()) {
                drawable = getResources().getDrawable(getDrawableId(mContext, "show_pwd"));
                page_edit_login_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                drawable = getResources().getDrawable(getDrawableId(mContext, "hide_pwd"));
                page_edit_login_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_CLASS_TEXT);
            }
            page_imgbtn_showpwd.setImageDrawable(drawable);
            // Changing the input type moves the cursor, so it is put back at the end of the text.
            page_edit_login_pwd.setSelection(page_edit_login_pwd.getText().toString().length());
        }
        if (id == page_tv_forget_pwd.getId()) {
            // Forgot-password opens as its own dialog fragment on HSSDK.getA()'s fragment manager;
            // this form is left as it is.
            ForgetPwdDiagFragmen.getInstance().show(HSSDK.getA().getFragmentManager(), "ForgetPwdDiagFragmen");
        }
        if (id == page_tv_one_login_acc.getId()) {
            if (!page_check_box.isChecked()) {
                CommonUtils.showToast("请勾选同意协议");
                return;
            }
            // A manual tap passes true, so an unsupported result shows a toast, unlike the
            // automatic attempt.
            oneLogin(true);
        }
        if (id == page_tv_submit_login.getId()) {
            // The agreement check comes before the debounce, so a rejected tap does not move
            // lastClickTime.
            if (!page_check_box.isChecked()) {
                CommonUtils.showToast("请勾选同意协议");
                return;
            }

            long curTick = Calendar.getInstance().getTimeInMillis();
            if((curTick-lastClickTime) <= LIMIT_TIME){
                LogA.d("当前账号登录点击过快");
                return;

            }
            lastClickTime = curTick;
            // Raw field text is passed untrimmed; accountLogin rejects only empty strings, so a
            // whitespace-only account is still sent.
            accountLogin(page_edit_phone_login.getText().toString(), page_edit_login_pwd.getText().toString());
        }
        if (id == page_iv_qq.getId()) {
            if (!page_check_box.isChecked()) {
                CommonUtils.showToast("请勾选同意协议");
                return;
            }
            toQQ();
        }
        if (id == page_iv_wx.getId()) {
            if (!page_check_box.isChecked()) {
                CommonUtils.showToast("请勾选同意协议");
                return;
            }
            toWechat();
        }
        if (id == page_tv_xieyi_login.getId()) {
            // The dialog is created once and reused; the isVisible check stops a second show while
            // it is up.
            if (agreementDialog == null) {
                agreementDialog = new AgreementDialog();
            }
            if (getContext() != null) {
                if (!agreementDialog.isVisible()) {
                    //点击Dialog以外的区域时，dialog不消失
                    agreementDialog.setCancelable(false);
                    agreementDialog.showAllowingStateLoss(mContext.getFragmentManager(), "", "https://www.game-portal.example/agreement.html");
                }
            }

        }
        // Customer service shares lastClickTime with submit and one-tap, so a tap right after
        // either of them is ignored, and the reverse.
        if (id == page_tv_findkf.getId()) {
            long curTick = Calendar.getInstance().getTimeInMillis();
            if((curTick-lastClickTime) <= LIMIT_TIME){
                LogA.d("当前找客服点击过快");
                return;

            }
            lastClickTime = curTick;
            HSWebActivity.start(HSSDK.getActivity(),"客服","https://www.game-portal.example/mobile/?ct=Login&ac=service");
        }

        // The third of the three toggles that share isMoreLogin.
        if (id == page_iv_more_login.getId()) {
            if (isMoreLogin) {
                isMoreLogin = false;
                showMoreLogin();
            } else {
                isMoreLogin = true;
                noShowMoreLogin();
            }
        }

    }

    public void result(int requestCode, int resultCode, Intent data) {
        // The host Activity must forward its activity results here; Tencent.onActivityResultData
        // passes the QQ login response into iUiListener.
        LogUtils.d("qq  result");
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    /**
     * 调用微信登录
     */
    private void toWechat() {
        // A new IWXAPI is created and registered on each tap; the field keeps only the latest
        // instance.
        api = WXAPIFactory.createWXAPI(HSSDK.getActivity(), Constant.APP_ID, false);
        api.registerApp(Constant.APP_ID);
        // Without the WeChat client a centred toast is shown; otherwise an auth request with the
        // snsapi_userinfo scope and a fixed state string is handed to the client.
        if (!api.isWXAppInstalled()) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login_game";
            api.sendReq(req);
        }
    }

    /**
     * 调用qq登录
     */
    private void toQQ() {
        // A live QQ session is logged out first, so the next check normally passes and each tap
        // asks for fresh authorization, giving iUiListener a new token.
        if (mTencent.isSessionValid()) {
            mTencent.logout(mContext);
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(mContext, "all", iUiListener);
        }
    }


    //三方登录
    public void thirdPartPlatformLogin(final String account, final String regType) {
        try {
            // regType picks the labels: "3" saves the user as weixin and reports weChat, and any
            // other value, such as the "4" from iUiListener, saves as qq and reports QQ. The mid
            // is sent twice, as mid and member, and the device is manufacturer and model joined by
            // a space.
            HttpUtil.url("https://www.game-portal.example/mobile/appGame/thirdLogin").add("account", account)
                    .add("mid", HSSDK.getMid()).add("member", HSSDK.getMid())
                    .add("isPass", 1).add("appId", HSSDK.getAppid()).add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
                    .add("regType", regType).post(new HttpCallBack() {
                @Override
                public void onSuccess(String t, String msg) {
                    HSUserInfo hsUserInfo = new Gson().fromJson(t, HSUserInfo.class);
                    hsUserInfo.save("3".equals(regType) ? "weixin" : "qq");
                    uploadData(hsUserInfo, "3".equals(regType) ? "weChat" : "QQ",regType);
                    HSSDK.getServerList();
                    // A non-empty time is parsed with Integer.parseInt, so it must be a decimal
                    // integer; mode 1 is passed here, while account login passes 0.
                    if (!hsUserInfo.getTime().isEmpty()) {
                        LoginDialogFra.checkBindPhones(HSSDK.getA(), HSSDK.getA().getFragmentManager(), Integer.parseInt(hsUserInfo.getTime()), 1);
                    }
                    SPUtils.getInstance().put("isAnonymity", false, true);
                    // Third-party logins close the login dialog here in onSuccess, while account
                    // login closes it in getSdkLoginInfo.
                    LoginDiagFragmentWin.getInstance().noShow("thirdPartPlatformLogin");
                }

                @Override
                public void getSdkLoginInfo(HSLoginInfo loginInfo) {
                    super.getSdkLoginInfo(loginInfo);
                    loginInfo.save();
                    if (HSSDK.hsLoginCallBack != null) {
                        HSSDK.hsLoginCallBack.onSuccess(loginInfo);
                    }

                }
            });
        } catch (Exception e) {
            // Errors raised while building or sending the request are printed and swallowed; the
            // user sees no message.
            e.printStackTrace();
        }
    }


    /**
     * Expanding shows the third-party row and its area and hides the collapsed entry;
     * noShowMoreLogin reverses all three.
     */
    private void showMoreLogin() {
        page_ll_thread_login.setVisibility(VISIBLE);
        page_ll_more_login.setVisibility(GONE);
        page_rl_more_down.setVisibility(VISIBLE);
    }

    private void noShowMoreLogin() {
        page_ll_thread_login.setVisibility(GONE);
        page_ll_more_login.setVisibility(VISIBLE);
        page_rl_more_down.setVisibility(GONE);
    }
    /**
     * Runs after a successful account login; accountLogin still holds its own acc and pwd, so the
     * cache gets the values.
     */
    private void initViewData(){
        page_edit_login_pwd.setText("");
        page_edit_phone_login.setText("");
    }
    private void accountLogin(final String acc, final String pwd) {
        // Each check passes only for an empty string; a centred toast names the missing field and
        // nothing is sent.
        if (acc.equals("") && acc.length() <= 0) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("账号不能为空");
            return;
        }

        if (pwd.equals("") && pwd.length() <= 0) {
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("密码不能为空");
            return;
        }

        // The account goes out as both name and account; appId comes from HSSDK.
        HttpUtil.url("https://www.game-portal.example/mobile/appGame/mobileLogin")
                .add("appId", HSSDK.getAppid())
                .add("name", acc)
                .add("account", acc)
                .add("password", pwd).post(new HttpCallBack() {

            @Override
            public void onSuccess(String t, String msg) {
                // Fields are cleared first; the captured acc and pwd still feed the user object
                // and the cache below.
                initViewData();
                final HSUserInfo hsUserInfo = new Gson().fromJson(t, HSUserInfo.class);
                SPUtils.getInstance().put("isAnonymity", false, true);
                // Login type 2 marks account login here and in SPUtils; oneLogin stores 1 instead.
                hsUserInfo.setLoginType(2);
                hsUserInfo.setPassword(pwd);
                hsUserInfo.save("1");
                HSSDK.getServerList();
                SPUtils.getInstance().put("loginType",2, true);
                // The cache entry is always built but is saved only if the remember box is ticked
                // when the response arrives.
                CachPassword cachPassword = new CachPassword();
                cachPassword.setPassword(pwd);
                cachPassword.setPhone(acc);
                cachPassword.setUid(hsUserInfo.getUid());
                    // Registration is reported inline here rather than through uploadData: only
                    // when reg is "1" and isregistone is unset or true, and clearing it first
                    // makes later logins on this install skip these reports. This path reaches
                    // GDT, the isJRTT-gated GameReportHelper event and activate request, and
                    // TurboAgent, but never sends a GDT login or a Gism event.
                    if ("1".equals(hsUserInfo.getReg())) {
                        if (SPUtils.getInstance().getBoolean("isregistone", true)) {
                            LogA.d("LoginAccountBag 账号密码登录 reg = 1 当前未上报注册，进行注册上报,设置IS_REG_ONE 为false");
                            SPUtils.getInstance().put("isregistone", false);
                            if (SPUtils.getInstance().getBoolean("isGDT")) {
                                ActionUtils.onRegister("mobileReg", true);
                            }
                            if(SPUtils.getInstance().getBoolean("isJRTT", false)){
                                //上报头条注册
                                HSLog.i("toutiao sdk RegistPage reg start... mobile");
                                GameReportHelper.onEventRegister("mobile",true);
                                HSLog.i("toutiao sdk RegistPage reg end... mobile");

                                // The activate request reads the uid from
                                // HSUserInfo.getCurrentUser(), after hsUserInfo.save("1") above.
                                HttpUtil.url("https://www.game-portal.example/mobile/toutiao/activate")
                                        .add("uid", HSUserInfo.getCurrentUser().getUid())
                                        .add("mid", HSSDK.getMid())
                                        .add("gid", HSSDK.getAppid())
                                        .add("type","reg")
                                        .add("reg_type","mobile")
                                        .post(new HttpCallBack() {
                                            @Override
                                            public void onSuccess(String t, String msg) {
                                                LogUtils.d("TeaLog:reg_type success");
                                            }
                                        });
                            }
                            if (SPUtils.getInstance().getBoolean("isKS", false)) {
                                //上报快手注册
                                HSLog.i("kuaishou sdk RegistPage reg start... mobileReg");
                                TurboAgent.onRegister();
                                HSLog.i("kuaishou sdk RegistPage reg end... mobileReg");
                            }
                        } else {
                            LogA.d("LoginAccountBag 账号密码登录 reg = 1 当前已上报注册，不处理");
                        }

                }
                // The box is read at response time, so unticking it while the request is in flight
                // stops caching. The entry goes both into the picker's list and into the
                // last-entry slot that init restores.
                if (page_check_box_pwd.isChecked()) {
                    UserLoginDao.getInstance(HSSDK.getA()).saveCachpassword(cachPassword);
                    UserLoginDao.getInstance(HSSDK.getActivity()).saveCachLastpwd(cachPassword);
                }
                // A non-empty time starts the bind-phone check with mode 0 and must parse as an
                // integer.
                if (!hsUserInfo.getTime().isEmpty()) {
                    LogA.d("当前的时间不为空,进行绑定手机检测"+hsUserInfo.getTime());
                    LoginDialogFra.checkBindPhones(HSSDK.getA(), HSSDK.getA().getFragmentManager(), Integer.parseInt(hsUserInfo.getTime()), 0);
                } else {
                    LogA.d("当前登录的时间为空");
                }
            }

            @Override
            public void getSdkLoginInfo(HSLoginInfo sdkLoginInfo) {
                super.getSdkLoginInfo(sdkLoginInfo);
                sdkLoginInfo.save();
                LoginDiagFragmentWin.getInstance().noShow("accountLogin");
                if (HSSDK.hsLoginCallBack != null) {
                    HSSDK.hsLoginCallBack.onSuccess(sdkLoginInfo);
                }
            }

            @Override
            public void onFailed(String code, String t, String msg) {
                super.onFailed(code, t, msg);
            }
        });
    }



    /**
     * Shared by the automatic call from init, with isToast false, and the one-tap button, with
     * true. It closes the loading indicator, sets the JVerification dialog UI, opens the auth page
     * on HSSDK.getActivity() and, on code 6000, posts the token to the server and finishes login
     * like the other paths.
     */
    public void oneLogin(final boolean isToast) {
        long curTick = Calendar.getInstance().getTimeInMillis();
        // A debounced call returns before cancelLoading, so the indicator from init stays until
        // something else closes it.
        if((curTick-lastClickTime) <= LIMIT_TIME){
            LogA.d("当前一键登录点击过快");
            return;

        }
        lastClickTime = curTick;
        LoginDiagFragmentWin.getInstance().cancelLoading();
        // Private preferences named "HSSDK"; only isLogined is written, after a one-tap success.
        final SharedPreferences sharedPreferences = HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);
        // getDialogPortraitConfig runs twice, giving two separate configs for the two orientation
        // slots, each sized from the display as it is now.
        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(), getDialogPortraitConfig());
        JVerificationInterface.loginAuth(HSSDK.getActivity(), true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String msg) {
                LogUtils.eTag("JVerification ssssssssss",code,msg);
                // Only code 6000 goes on to the server, sending the returned token together with
                // mid, appId and device-derived ids.
                if (code == 6000) {
                    HttpUtil.url("https://www.game-portal.example/mobile/appGame/oneClickLogin")
                            .add("loginToken", token)
                            .add("exID", DeviceUtils.getUniqueDeviceId(String.valueOf(System.currentTimeMillis())))
                            .add("mid", HSSDK.getMid())
                            .add("appId", HSSDK.getAppid())
                            .add("unionid", DeviceUtils.getUniqueDeviceId()).post(new HttpCallBack() {


                        @Override
                        public void onSuccess(String t, String msg) {
                            HSUserInfo hsUserInfo = new Gson().fromJson(t, HSUserInfo.class);
                            hsUserInfo.save("2");
                            // regType "1" matches case "1" in touTiaoRegType, and the type
                            // "oneLogin" becomes "oneLoginReg" for a GDT registration.
                            uploadData(hsUserInfo, "oneLogin","1");
                            HSSDK.getServerList();
                            SPUtils.getInstance().put("loginType",1, true);
                            sharedPreferences.edit().putBoolean("isLogined", true).apply();
                            // When the server returns a non-empty password, SaveFra shows it with
                            // the show name.
                            if (hsUserInfo.getPassword() != null && !hsUserInfo.getPassword().isEmpty()) {
                                SaveFra.show(HSSDK.getA().getFragmentManager(), hsUserInfo.getShowName(), hsUserInfo.getPassword());
                            }
                            SPUtils.getInstance().put("isAnonymity", false, true);
                            LogUtils.d("一键登录成功");
                            LoginDiagFragmentWin.getInstance().noShow("oneLogin");
                        }


                        @Override
                        public void getSdkLoginInfo(HSLoginInfo sdkLoginInfo) {
                            super.getSdkLoginInfo(sdkLoginInfo);
                            sdkLoginInfo.save();
                            if (HSSDK.hsLoginCallBack != null) {
                                HSSDK.hsLoginCallBack.onSuccess(sdkLoginInfo);
                            }
                        }

                        @Override
                        public void onFailed(String code, String t, String msg) {
                            super.onFailed(code, t, msg);
                        }
                    });
                } else if (code != 6002 && isToast) {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("您暂不支持一键登录");
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int eventType, String eventDesc) {

            }
        });
    }
     public static String getAppName(Context context){
         try{
             // The label comes from the package manager; prefixing "" turns the CharSequence into
             // a String, and any exception returns "DemoGame".
             String appName = ""+ context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).loadLabel(context.getPackageManager());
             Log.d("稳定、可靠获取App名称",appName);
             return appName;
         }catch (Exception e)
             {
                 e.printStackTrace();
                 return "DemoGame";
         }
     }
    private static JVerifyUIConfig getDialogPortraitConfig() {
        // The one-tap dialog is sized from the shorter screen side: landscape uses the height
        // minus 40 with an x offset of -10, and portrait uses the width minus 60. Example: if
        // px2dp returns 360, the dialog is 300 wide in portrait or 320 in landscape, and 300 high
        // either way.
        Display display = HSSDK.getA().getWindowManager().getDefaultDisplay();
        String appName =  AppUtils.getAppName();
        Point point = new Point();
        display.getSize(point);
        JVerifyUIConfig.Builder builder;
        if (point.x > point.y) {
            int i = HSUtil.px2dp(point.y);
            builder = new JVerifyUIConfig.Builder().setDialogTheme(i - 40, 300, -10, 0, false);
        } else {
            int i = HSUtil.px2dp(point.x);
            builder = new JVerifyUIConfig.Builder().setDialogTheme(i - 60, 300, 0, 0, false);
        }
        // Logo, number, slogan, button and privacy positions are fixed offsets inside the dialog;
        // the privacy box is hidden and its state preset to true, so it cannot be unticked on that
        // page.
        builder.setLogoHidden(false)
                .setLogoWidth(50)
                .setLogoHeight(50)
                .setLogoOffsetX(60)
                .setLogoOffsetY(25)

                .setNumFieldOffsetY(104)
                .setNumberColor( 0xff000000 )

                .setSloganOffsetY(135)
                .setSloganTextColor(0xff8e8e8e)
                .setSloganTextSize(10)

                .setLogBtnOffsetY(161)
                .setPrivacyOffsetY(15)
                .setCheckedImgPath("cb_chosen")
                .setUncheckedImgPath("cb_unchosen")
                .setNumberColor(0xff1b1e2f)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setPrivacyState(true)
                .setLogBtnText("一键登录")
                .setLogBtnHeight(40)
                .setLogBtnWidth(220)
                .setAppPrivacyColor(0xff8e8e8e, 0xff4c93ff)
                .setPrivacyText("登录即同意《", "", "", "》\n并授权"+AppUtils.getAppName()+"获取本机号码")
                .setPrivacyCheckboxHidden(true)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyTextSize(10);
       // Title container 200 dp wide, centred at the top; the -50 top margin is in raw pixels
       // because setMargins takes pixels, unlike the dp2px values around it.
       LinearLayout linearLayout  = new LinearLayout(HSSDK.getA());
       RelativeLayout.LayoutParams childLayout = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(200), ViewGroup.LayoutParams.WRAP_CONTENT);
        childLayout.setMargins(0, -50, 0, 0);
         childLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
         childLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
         childLayout.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_LTR);
            linearLayout.setLayoutParams(childLayout);
        TextView  textView = new TextView(HSSDK.getA());
        textView.setText(appName);
        textView.setTextSize(19);
        textView.setTextColor(0xff000000 );
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(60));
        params.setMargins(ConvertUtils.dp2px(80), ConvertUtils.dp2px(50), 0, 0);
       linearLayout.addView(textView,params);
        // The title is added without a click callback.
        builder.addCustomView(linearLayout, false, null);

        // Bottom text, centred and lifted 72 dp from the bottom edge of the dialog.
        TextView  textView1 = new TextView(HSSDK.getA());
        textView1.setText("其他登录方式");
        textView1.setTextColor(0xff000000 );
        textView1.setTextSize(10);
       RelativeLayout.LayoutParams params1 =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        params1.setMargins(0, 0, 0, ConvertUtils.dp2px(72));
        textView1.setLayoutParams(params1);
        // Tapping it closes the JVerification page through dismissLoginAuthActivity, leaving the
        // user on this form; the result is only logged.
        builder.addCustomView(textView1, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                    @Override
                    public void onResult(int code, String content) {
                            LogUtils.d("[dismissLoginAuthActivity] code = " + code + " desc = " + content);
                    }
                });
            }
        });
        return builder.build();
    }

    /**
     * Called after the user is saved by thirdPartPlatformLogin and oneLogin. registOne is read
     * once, so the GDT, Gism and JRTT blocks all see the value from before this call, and type is
     * the label used for event names.
     */
    private static void uploadData(HSUserInfo hsUserInfo, String type, String regType) {
        LogA.d("uploadData reg" + hsUserInfo.getReg());
        boolean registOne = SPUtils.getInstance().getBoolean("isregistone", true);
        /*注册埋点GDT*/
        if (SPUtils.getInstance().getBoolean("isGDT")) {
            // A new user is reported once as type + "Reg", for example "QQReg"; a returning user,
            // with reg not "1", is reported as a login every time.
            if (hsUserInfo.getReg().equals("1")) {
                if (registOne) {
                    LogA.d("uploadData reg = 1 当前未上报注册，进行注册上报,设置IS_REG_ONE 为false");
                    SPUtils.getInstance().put("isregistone", false);
                    ActionUtils.onRegister(type + "Reg", true);
                } else {
                    LogA.d("uploadData reg = 1 当前GDT 已上报注册，不处理");
                }
            } else {
                ActionUtils.onLogin(type, true);
            }
        }
        // Gism gets only registrations. The first time, with isACT unset, it sends a launch event,
        // sets isACT and posts the register event one second later without checking or clearing
        // isregistone; later registrations go through registOne.
        if (SPUtils.getInstance().getBoolean("isGism", false)) {
            if (hsUserInfo.getReg().equals("1")) {
                if(SPUtils.getInstance().getBoolean("isACT",false)) {
                    if (registOne) {
                        LogA.d("uploadData reg = 1 当前未上报注册，进行注册上报,设置IS_REG_ONE 为false");
                        SPUtils.getInstance().put("isregistone", false);
                        GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                                .isRegisterSuccess(true)
                                .registerType(type)
                                .build());
                    }else {
                        LogA.d("uploadData reg = 1 当前优酷已上报注册，不处理");
                    }
                }
                else {
                    GismSDK.onLaunchApp();
                    SPUtils.getInstance().put("isACT",true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                                    .isRegisterSuccess(true)
                                    .registerType(type)
                                    .build());
                        }
                    }, 1000);
                }
            }
        }
        // With isJRTT on, a new user is reported through touTiaoRegType with the caller's regType,
        // once per install.
        if (SPUtils.getInstance().getBoolean("isJRTT", false)) {
            if (hsUserInfo.getReg().equals("1")) {
                if (registOne) {
                    LogA.d("uploadData reg = 1 当前未上报注册，进行注册上报,设置IS_REG_ONE 为false");
                    SPUtils.getInstance().put("isregistone", false);
                    //上报头条注册
                    LoginAccountBag.touTiaoRegType(regType);
                } else {
                    LogA.d("uploadData reg = 1 当前头条已上报注册，不处理");
                }
            }
        }
        /*注册上报APP*/
        if (SPUtils.getInstance().getBoolean("isKS", false)) {
            if (hsUserInfo.getReg().equals("1")) {
                // This block rereads the flag instead of using registOne, so if the GDT, Gism or
                // JRTT block cleared it during this call, TurboAgent is not told. Example: GDT and
                // KS both on for a new user; GDT clears the flag, and this check then sees false.
                if (SPUtils.getInstance().getBoolean("isregistone", true)) {
                    LogA.d("uploadData reg = 1 当前未上报注册，进行注册上报,设置IS_REG_ONE 为false");
                    SPUtils.getInstance().put("isregistone", false);
                    //上报快手注册
                    HSLog.i("kuaishou sdk LoginAccounBag reg start...");
                    TurboAgent.onRegister();
                    HSLog.i("kuaishou sdk LoginAccounBag reg end...");
                } else {
                    LogA.d("uploadData reg = 1 当前快手已上报注册，不处理");
                }
            }
        }
    }

    /**
     * Runs only when Constant.JRTTAPPIDREG is the string "true". Reg types "0" to "4" map to the
     * event names below; any other value sends no GameReportHelper event but still posts the
     * activate request with the raw reg_type.
     */
    public static void touTiaoRegType(String reg_type) {
        if ( Constant.JRTTAPPIDREG.equals("true")) {
            Log.e("TeaLog","今日 open jrtt reg");
            switch (reg_type) {
                case "0":
                    //any
                    HSLog.i("toutiao sdk reg start... anyReg");
                    GameReportHelper.onEventRegister("anyReg", true);
                    HSLog.i("toutiao sdk reg end... anyReg");
                    break;
                case "1":
                    //手机号一键登录
                    HSLog.i("toutiao sdk reg start... oneLoginReg");
                    GameReportHelper.onEventRegister("oneLoginReg", true);
                    HSLog.i("toutiao sdk reg end... oneLoginReg");
                    break;
                case "2":
                    //手机号
                    HSLog.i("toutiao sdk reg start... phoneReg");
                    GameReportHelper.onEventRegister("phoneReg", true);
                    HSLog.i("toutiao sdk reg end... phoneReg");
                    break;
                case "3":
                    //微信
                    HSLog.i("toutiao sdk reg start... wechat");
                    GameReportHelper.onEventRegister("wechat", true);
                    HSLog.i("toutiao sdk reg end... wechat");
                    break;
                case "4":
                    //QQ
                    HSLog.i("toutiao sdk reg start... QQReg");
                    GameReportHelper.onEventRegister("QQReg", true);
                    HSLog.i("toutiao sdk reg end... QQReg");
                    break;
                default:
                    break;
            }
            // Uses the current user's uid, so it relies on the caller having saved the new user
            // first.
            HttpUtil.url("https://www.game-portal.example/mobile/toutiao/activate")
                    .add("uid", HSUserInfo.getCurrentUser().getUid())
                    .add("mid", HSSDK.getMid())
                    .add("gid", HSSDK.getAppid())
                    .add("type","reg")
                    .add("reg_type",reg_type)
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(String t, String msg) {
                            LogUtils.d("TeaLog:reg_type success");
                        }
                    });

                    } else {
            Log.e("TeaLog","今日 close jrtt reg");
                    }

    }

    /**
     * Toggles the saved-account popup: if it is showing it is dismissed, otherwise the list is
     * reloaded and shown. An empty or null list shows nothing.
     */
    private void userselect(View v, int width) {
        if (pw_select_user == null || !pw_select_user.isShowing()) {
            userInfoList = UserLoginDao.getInstance(HSSDK.getA()).getCachpasswordList();
            if (userInfoList == null || userInfoList.isEmpty()) {
                return;
            }
            if (pw_adapter == null) {
                pw_adapter = new RecordUserAdapter();
            }
            // The popup is built on the first opening with the width passed then; later openings
            // reuse it, so its width stays fixed.
            if (pw_select_user == null) {
                View view = LayoutInflater.from(getContext()).inflate(MResource.getIdByName(getContext(), "R.layout.page_pop_record_account"), null);
                ListView lv = view.findViewById(MResource.getIdByName(getContext(), "R.id.huo_sdk_lv_pw"));
                lv.setCacheColorHint(Color.TRANSPARENT);
                lv.setAdapter(pw_adapter);
                // position indexes userInfoList, the same list the adapter draws, so the chosen
                // entry fills both fields.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        pw_select_user.dismiss();
                        CachPassword cachPassword = userInfoList.get(position);
                        page_edit_phone_login.setText(cachPassword.getPhone());
                        page_edit_login_pwd.setText(cachPassword.getPassword());
                    }
                });
                // Focusable together with the transparent background lets a tap outside close the
                // popup.
                pw_select_user = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                pw_select_user.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pw_select_user.setContentView(view);
            } else {
                // Reuse only needs a data refresh, since userInfoList was just replaced.
                pw_adapter.notifyDataSetChanged();
            }
            pw_select_user.showAsDropDown(v, 0, 0);
        } else {
            pw_select_user.dismiss();
        }
    }

    /**
     * 账号、密码保存数据适配器
     */
    private class RecordUserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Every method reads the outer userInfoList at call time; item ids are just positions.
            return userInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return userInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the child views are looked up and the delete listener is set
            // again on each bind to capture the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(MResource.getIdByName(getContext(), "R.layout.page_pop_record_account_list_item"), null);
            }
            TextView tv_username = convertView.findViewById(MResource.getIdByName(getContext(), "R.id.huo_sdk_tv_username"));
            ImageView iv_delete = convertView.findViewById(MResource.getIdByName(getContext(), "R.id.huo_sdk_iv_delete"));
            iv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the account shown in the field clears both fields; the comparison
                    // trims the field text.
                    if (page_edit_phone_login.getText().toString().trim().equals(userInfoList.get(position).getPhone())) {
                        page_edit_phone_login.setText("");
                        page_edit_login_pwd.setText("");
                    }
                    // The entry is removed from the store by uid and from the list by position; an
                    // empty list closes the popup, and the refresh rebinds rows with their new
                    // positions.
                    UserLoginDao.getInstance(HSSDK.getA()).removeMapCachpassword(userInfoList.get(position).getUid());
                    userInfoList.remove(position);
                    if (pw_adapter != null) {
                        if (userInfoList.isEmpty()) {
                            pw_select_user.dismiss();
                        }
                        pw_adapter.notifyDataSetChanged();
                    }
                }
            });
            tv_username.setText(userInfoList.get(position).getPhone());
            return convertView;
        }
    }
}
