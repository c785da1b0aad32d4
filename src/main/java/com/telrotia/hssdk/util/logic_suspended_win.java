/*
 * Central entry point of the SDK's floating-window features: static helpers that open each
 * DialogFragment page on the host game's FragmentManager, and helpers that check form input and
 * then POST to the account, phone, Alipay, real-name, red-packet, coin and withdrawal endpoints
 * through HttpUtil. Pages are opened through static boolean flags, so a second call cannot stack a
 * duplicate page while the flag is still set. Request helpers either hand the caller's
 * HttpCallBack straight to the HTTP layer or wrap it to chain the next step, as the phone-binding
 * flow does: code request, then code page, then bind. Server-scoped requests read the current
 * server id from UserServerInfo at call time, and logout clears that shared state together with
 * stored preferences.
 */
package com.telrotia.hssdk.util;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.UserServerInfo;
import com.telrotia.hssdk.view.ActivityFloat;
import com.telrotia.hssdk.view.BindAliPayPage;
import com.telrotia.hssdk.view.BindIdCardWin;
import com.telrotia.hssdk.view.BindPhonePage;
import com.telrotia.hssdk.view.CheckBindPhonePage;
import com.telrotia.hssdk.view.DialogSucFailWin;
import com.telrotia.hssdk.view.ExchangePage;
import com.telrotia.hssdk.view.MessageDialogFragment;
import com.telrotia.hssdk.view.MyCwdMoneyPage;
import com.telrotia.hssdk.view.MyRecordMoneyPage;
import com.telrotia.hssdk.view.MyTotalJFPage;
import com.telrotia.hssdk.view.MyVocerPage;
import com.telrotia.hssdk.view.PayActivity;
import com.telrotia.hssdk.view.RealNameDiaFra;
import com.telrotia.hssdk.view.RechargeCoinPage;
import com.telrotia.hssdk.view.RecordMoneyPage;
import com.telrotia.hssdk.view.RecordWradPage;
import com.telrotia.hssdk.view.SetPwdPage;
import com.telrotia.hssdk.view.SuspendedWin;
import com.telrotia.hssdk.view.TipWin;
import com.telrotia.hssdk.view.ToastWin;
import com.telrotia.hssdk.view.WebHsWin;
import com.telrotia.hssdk.view.WithdrawalPage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class logic_suspended_win {

    /**
     * Most of these flags guard one show method below, which sets its flag to true before creating
     * the page. Nothing in this class sets any of them back to false, so a page can only open
     * again after other code clears its flag.
     */
    public static boolean isShowBindPhonePage = false;//是否显示绑定手机号页面
    public static boolean isShowPwdManagerPage = false;//是否显示修改交易密码界面
    public static boolean isShowBindPhoneCodePage = false;//是否显示绑定手机号验证码界面
    public static boolean isShowMyVocerPage = false;//是否显示代金券
    public static boolean isShowMyRecordMoneyPage = false;//是否显示我的赚钱记录界面
    public static boolean isShowBindAliPayPage = false;//是否显示绑定支付宝界面
    public static boolean isShowTipWinPage = false;//是否显示提交信息状态界面
    public static boolean isShowDialoSucFailWin = false;//是否显示兑换成功失败界面
    public static boolean isShowRecordMoneyPage = false;//是否显示赚钱记录界面
    public static boolean isShowBindIdCarePage = false;//是否显示绑定身份证界面
    public static boolean isShowWithdrawalPage = false;//是否显示提现界面
    public static boolean isShowExchangePage = false;//是否显示积分兑换界面
    public static boolean isShowRecordWradPage = false;//是否显示抽奖记录页面
    public static boolean isShowToastWin = false;//是否显示提示界面
    public static boolean isShowRechargeCoinPage = false;//是否显示充值》金币界面
    public static boolean isIsShowWebHsWin = false;//是否显示WEB页面
    public static boolean isShowMyTotalJFPage = false;//是否显示总共赚了多少钱
    public static boolean isShowMyCwdMoneyPage = false;//是否显示总共可提取金额
    public static boolean isShowSuspendedWin = false;
    public static boolean isShowEmptyWin;//是否有界面显示


    /**
     * Same open-once pattern as the other show methods. The window is shown on the FragmentManager
     * of HSSDK.getA() under the tag "SuspendedWin".
     */
    public static void showSuspendedWin() {
        if (!isShowSuspendedWin) {
            isShowSuspendedWin = true;
            new SuspendedWin().show(HSSDK.getA().getFragmentManager(), "SuspendedWin");
        }
    }


    /**
     * Nothing is cleared until the user confirms the "log out?" dialog. Cancelling leaves every
     * piece of session state untouched.
     */
    public static void logout() {
        MessageDialogFragment.show(HSSDK.getA().getFragmentManager(), new MessageDialogFragment.MessageDialogCallBack() {
            @Override
            public void onConfirm(MessageDialogFragment dialog) {
                dialog.dismiss();
                // Session teardown starts here. Stored data, the floating window, the SDK
                // preference file, the current server info and the anonymity flag are reset before
                // the host is notified.
                CommonUtils.clearData();
                if (SuspendedWin.getSuspendedWin() != null) // not open on the AccountInfoActivity screen
                    SuspendedWin.getSuspendedWin().dismiss();
                // This wipes every key in the private "HSSDK" preference file. The SPUtils writes
                // that follow go through a separate helper.
                HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE).edit().clear().apply();
                UserServerInfo.getCurrentServerInfo().clear();
                SPUtils.getInstance().put("isAnonymity", false);
                // The real-name dialog is dismissed only when it exists and is visible, so a
                // dialog that was never shown is not touched.
                if (RealNameDiaFra.getInstance() != null) {
                    if (RealNameDiaFra.getInstance().isVisible()) {
                        RealNameDiaFra.getInstance().dismiss();
                    }
                }

                if (ActivityFloat.getInstance() != null) {
                    ActivityFloat.getInstance().dismiss();
                }
                HandleUtil.unInit();
                // This resets the bound-phone marker that showPwdManagerPage reads. After logout,
                // the password page therefore redirects to phone binding until requestBindPhoneUrl
                // succeeds again.
                SPUtils.getInstance().put("checkBindPhone", false, true);
                // The Handler is bound to the looper of the calling thread. The 500 ms delay makes
                // the host's onLogOutBtnClick run after the main-thread work queued by the
                // dismissals above, and it is skipped when no host callback is registered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (HSSDK.getHssdkCallBack() != null) {
                            HSSDK.getHssdkCallBack().onLogOutBtnClick();
                        }
                    }
                }, 500);
            }
        }, "您确定要登出账号吗?");

    }

    /**
     * Opens the phone-binding form once. showPwdManagerPage also lands here when no phone is
     * bound.
     */
    public static void showBindPhonePage() {
        if (!isShowBindPhonePage) {
            isShowBindPhonePage = true;
            new BindPhonePage().show(HSSDK.getA().getFragmentManager(), "bindPhonePage");
        }
    }

    /**
     * The title and URL are set on the page through chained setters before show. A call made while
     * the web page flag is set drops both arguments.
     */
    public static void showWebHsWIN(String name, String url) {
        if (!isIsShowWebHsWin) {
            isIsShowWebHsWin = true;
            new WebHsWin().setTitle_text(name).setUrl(url).show(HSSDK.getA().getFragmentManager(), "WebHsWin");
        }
    }

    /**
     * The password page needs a bound phone. If "checkBindPhone" is false or missing, the user is
     * sent to the bind-phone page instead.
     */
    public static void showPwdManagerPage() {
        if (SPUtils.getInstance().getBoolean("checkBindPhone", false)) {
            if (!isShowPwdManagerPage) {
                isShowPwdManagerPage = true;
                SetPwdPage page = new SetPwdPage();
                // The page is created on the line above, so it cannot be added, visible or
                // removing yet, and show runs whenever the flag allowed entry.
                if (!page.isAdded() && !page.isVisible() && !page.isRemoving()) {
                    page.show(HSSDK.getA().getFragmentManager(), "setPwdPage");
                }
            }
        } else {
            showBindPhonePage();
        }
    }


    /**
     * 绑定手机号请求发送验证码接口
     *
     * @param phoneNum 提交的手机号
     */
    public static void requestCheckPhoneNum(final String phoneNum, HttpCallBack back) {
        // phoneNum must not be null, because equals is called on it. An empty string shows "please
        // enter a phone number", and a non-empty one must be exactly 11 characters. For example,
        // "1380013800" (10 characters) only shows "please enter a correct phone number".
        if (!phoneNum.equals("") && phoneNum.length() > 0) {
            if (phoneNum.length() == 11) {
                // The quick-click check runs only after the input passes validation, so a rejected
                // number does not start the 2.5 s window. A second valid tap inside that window
                // sends nothing.
                if (checkIsQuickClick())
                    return;
                // The caller's back argument is not passed on. This wrapper decides the next step
                // itself: on success it opens the code-entry page and shows the server message.
                requestBindPhoneSendCode(phoneNum, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        gotoBindPhoneCodePage(phoneNum);
                        CommonUtils.showToast(msg);
                    }

                    @Override
                    public void onFailed(String code, String msg, String data) {
                        super.onFailed(code, msg, data);
                        // A failure whose message is exactly "the code is valid for 15 minutes"
                        // still opens the code page, so the user can type a code that was already
                        // sent. Every other failure is left to the base HttpCallBack handling.
                        if (msg.equals("验证码有效期为15分钟")) {
                            gotoBindPhoneCodePage(phoneNum);
                        }
                    }
                });
            } else {
                showToast("请填写正确的手机号");
            }
        } else {
            showToast("请填写手机号");
        }
    }

    public static void showToast(String message) {
        // The gravity is set on every call, so each toast from this class appears centred even if
        // other code changed ToastUtils gravity.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort(message);
    }

    /**
     * 绑定手机号请求发送验证码接口 .
     *
     * @param phone 手机号
     */
    public static void requestBindPhoneSendCode(String phone, HttpCallBack back) {
        // This sends only the phone number. Whether the code page opens is decided by the callback
        // that requestCheckPhoneNum wraps around this call.
        HttpUtil.url("https://api.gamesdk.example/?ct=azmember&ac=bindPhoneSendCode")
                .add("phone", phone)
                .post(back);
    }

    /**
     * The phone number is handed to CheckBindPhonePage before show, so the code page knows which
     * number to bind.
     */
    public static void gotoBindPhoneCodePage(String phoneNum) {
        if (!isShowBindPhoneCodePage) {
            isShowBindPhoneCodePage = true;
            new CheckBindPhonePage().setPhoneNum(phoneNum)
                    .show(HSSDK.getA().getFragmentManager(), "CheckBindPhonePage");
        }
    }

    /**
     * 绑定手机返回修改修改按钮的状态
     */
    public static void requestChangeBtnStatus(HttpCallBack back) {
        // This sends no parameters besides what HttpUtil adds itself. The caller's callback reads
        // the member info from the reply.
        HttpUtil.url("https://api.gamesdk.example/?ct=azmember&ac=getMemberInfo")
                .post(back);
    }

    /**
     * 显示绑定支付宝界面
     */
    public static void showBindAliPayPage() {
        if (!isShowBindAliPayPage) {
            isShowBindAliPayPage = true;
            new BindAliPayPage().show(HSSDK.getA().getFragmentManager(), "BindAliPayPage");
        }
    }

    /**
     * 修改绑定支付宝界面
     */
    public static void showChangeBindAliPayPage(int num) {
        // The same BindAliPayPage and the same flag as showBindAliPayPage are used, with num and
        // show type 0 added. So only one of the two Alipay pages can be open at a time.
        if (!isShowBindAliPayPage) {
            isShowBindAliPayPage = true;
            new BindAliPayPage().setNum(num).setShowtype(0)
                    .show(HSSDK.getA().getFragmentManager(), "BindAliPayPage");
        }
    }


    /**
     * 提交信息界面
     */
    public static void showTipWinPage(int type, String title, String content) {
        if (!isShowTipWinPage) {
            isShowTipWinPage = true;
            // type is passed to setTextAlignment, so the int chooses how the tip text is aligned
            // on the page.
            new TipWin().setTitle(title).setTip_content(content).setTextAlignment(type)
                    .show(HSSDK.getA().getFragmentManager(), "TipWin");
        }
    }

    /**
     * 兑换成功失败
     */
    public static void showDialogSucFailWinPage(String type, String content, int num) {
        if (!isShowDialoSucFailWin) {
            isShowDialoSucFailWin = true;
            // The title receives the type string, and num and content are set before show.
            new DialogSucFailWin().setTitle(type).setNum(num).setTip_content(content)
                    .show(HSSDK.getA().getFragmentManager(), "DialogSucFailWin");
        }
    }

    /**
     * 提示界面
     */
    public static void showToastWinPage(String content) {
        // The toast-style window reuses the open-once pattern, so a second message is dropped
        // while the first is still flagged.
        if (!isShowToastWin) {
            isShowToastWin = true;
            new ToastWin().setTip_content(content)
                    .show(HSSDK.getA().getFragmentManager(), "ToastWin");
        }
    }

    /**
     * 显示身份信息界面
     */
    public static void showBindIdCarePage() {
        if (!isShowBindIdCarePage) {
            isShowBindIdCarePage = true;
            // Opens the identity-card page. The data it submits goes through requestBindIdCareUrl.
            new BindIdCardWin().show(HSSDK.getA().getFragmentManager(), "BindIdCardWin");
        }
    }

    /**
     * 绑定支付宝发送验证码
     */
    public static void requestBindAlipayCodeUrl(String name, String account, String idcard
            , HttpCallBack back) {
        // The fields are checked in the order name, ID card, account. Only the first missing one
        // is reported, and no request is sent. Any null argument throws NullPointerException on
        // isEmpty.
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        if (idcard.isEmpty()) {
            showToast("请输入身份证号");
            return;
        }
        if (account.isEmpty()) {
            showToast("请输入您的支付宝号");
            return;
        }
        // The first binding sends type "0". requestXiuGaiBindAlipayCodeUrl sends type "1" to a
        // different endpoint.
        HttpUtil.url("https://api.gamesdk.example/?ct=azmember&ac=bindAlipaySendCode")
                .add("name", name)
                .add("idcard", idcard)
                .add("account", account)
                .add("type", "0")
                .post(back);
    }

    /**
     * 修改绑定支付宝发送验证码
     */
    public static void requestXiuGaiBindAlipayCodeUrl(String name, String account, String idcard,
                                                      String imgcode, String img_code_type, String img_code_key, int num
            , HttpCallBack back) {
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        if (idcard.isEmpty()) {
            showToast("请输入身份证号");
            return;
        }
        if (account.isEmpty()) {
            showToast("请输入您的支付宝号");
            return;
        }
        // The change flow also sends the three image-code fields and num. Those fields are not
        // checked here, so empty values are posted as they are.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=bindAlipaySendCode")
                .add("name", name)
                .add("idcard", idcard)
                .add("account", account)
                .add("img_code", imgcode)
                .add("img_code_type", img_code_type)
                .add("img_code_key", img_code_key)
                .add("type", "1")
                .add("num", num)
                .post(back);
    }

    /**
     * 绑定支付宝
     */
    public static void requestBindAlipayUrl(String code, String name, String account, String idcard
            , HttpCallBack back) {
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        if (idcard.isEmpty()) {
            showToast("请输入身份证号");
            return;
        }
        if (account.isEmpty()) {
            showToast("请输入支付宝账号");
            return;
        }

        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        // The code is checked last, after name, ID card and account, and is sent with the same
        // field names used by the code request above.
        HttpUtil.url("https://api.gamesdk.example/?ct=azmember&ac=bindAlipay")
                .add("name", name)
                .add("account", account)
                .add("idcard", idcard)
                .add("code", code)
                .post(back);
    }

    /**
     * 修改绑定支付宝
     */
    public static void requestXiuGaiBindAlipayUrl(int num, String code, String name, String account, String idcard
            , String card, HttpCallBack back) {
        if (name.isEmpty()) {
            showToast("请输入姓名");
            return;
        }
        if (idcard.isEmpty()) {
            showToast("请输入身份证号");
            return;
        }
        if (account.isEmpty()) {
            showToast("请输入支付宝账号");
            return;
        }

        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        // Unlike requestBindAlipayUrl, the name goes out under "real_name", and num is included.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=editAlipay")
                .add("real_name", name)
                .add("account", account)
                .add("idcard", idcard)
                .add("num", num)
                .add("code", code)
                .post(back);
    }

    /**
     * 绑定手机号
     */
    public static void requestBindPhoneUrl(String phone, String code,DialogFragment dialog) {
        // phone and code are posted without local checks. Checking them before calling is left to
        // the caller.
        HttpUtil.url("https://api.gamesdk.example/?ct=azmember&ac=bindPhone")
                .add("phone", phone)
                .add("code", code)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Storing true here is what lets showPwdManagerPage open the password page
                        // from now on.
                        SPUtils.getInstance().put("checkBindPhone", true, true);
                        // On success both the bind-phone page and the dialog passed in are closed,
                        // and the floating window, if open, refreshes its phone status.
                        BindPhonePage.getBindPhonePage().dismiss();
                        if (SuspendedWin.getSuspendedWin() != null) // not open when bound from AccountInfoActivity
                            SuspendedWin.getSuspendedWin().changeBindPhoneStatus();
                        // The dialog passed in is dismissed after the bind-phone page and the
                        // floating-window refresh. Only the success path is overridden, so
                        // failures go to the default HttpCallBack behaviour.
                        dialog.dismiss();
                        CommonUtils.showToast("绑定成功");
                    }
                });
    }

    /**
     * 绑定身份证接口
     */
    public static void requestBindIdCareUrl(String realname, String idNumber, HttpCallBack back) {
        if (realname.isEmpty()) {
            showToast("请输入真实姓名");
            return;
        }
        if (idNumber.isEmpty()) {
            showToast("请输入身份证号");
            return;
        }
        // Only the length is checked, not the characters. A 17-character value is rejected with
        // "please enter a correct ID number", while any 18-character string is sent.
        if (idNumber.length() != 18) {
            showToast("请输入正确的身份证号");
            return;
        }

        HttpUtil.url("https://api.gamesdk.example/?ct=azmember&ac=bindId")
                .add("realname", realname)
                .add("idNumber", idNumber)
                .post(back);
    }

    /**
     * 获取绑定支付宝信息
     */
    public static void requestAlipayInfoUrl(HttpCallBack back) {
        // look is sent as "0" on every call. The caller's callback receives the stored Alipay
        // details.
        HttpUtil.url("https://api.gamesdk.example/?ct=azmember&ac=getUserBindAlipayInfo")
                .add("look","0")
                .post(back);
    }

    /**
     * 获取绑定身份证信息
     */
    public static void requestBindIdCardInfoUrl(HttpCallBack back) {
        HttpUtil.url("https://api.gamesdk.example/?ct=azmember&ac=getUserRealNameAndIdcard")
                .post(back);
    }

    /**
     * 微信登录
     */
    public static void requestWxLogin() {
        // The false argument turns off the WeChat SDK's signature check for this API instance. The
        // app is registered with the same APP_ID before any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(HSSDK.getA(), Constant.APP_ID, false);
        api.registerApp(Constant.APP_ID);
        // If WeChat is missing, a toast is shown and no request is made, so nothing comes back for
        // this login attempt.
        if (!api.isWXAppInstalled()) {
            showToast("您的设备未安装微信客户端");
        } else {
            // sendReq only passes the auth request to the WeChat client. The scope
            // "snsapi_userinfo" asks for user-info access, and the WeChat auth response carries
            // back the fixed state string, which lets that response be matched to this request.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login_game";
            api.sendReq(req);
        }
    }

    /**
     * 活动页面-红包列表数据
     */
    public static void requestRedPacketListInfo(HttpCallBack back) {
        // The server id is read when the call is made, so switching the current server changes
        // which server's red packets are listed.
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=index")
                .add("server_id", server_id)
                .post(back);
    }

    /**
     * 活动页面-我的钱包
     */
    public static void requestMyMoneyBagInfo(HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        // This posts the same txIndex action with the same server_id as requestWithdrawalListUrl,
        // so both callbacks get the same kind of reply.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=txIndex")
                .add("server_id", server_id)
                .post(back);
    }

    /**
     * 活动-领取激活、等级红包
     */
    public static void requestGetLeveRedPacket(int num, String cdk_type, HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        // num and cdk_type are passed through unchanged. The server id comes from the current
        // server, as in the other activity requests.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=getAward")
                .add("server_id", server_id)
                .add("cdk_type", cdk_type)
                .add("num", num)
                .post(back);
    }

    /***
     * APP内-领取用户充值赠送红包
     */
    public static void requestGetPayRedPacket(int num, String cdk_type, HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        // Same parameters as requestGetLeveRedPacket, but sent to the getPayAward action for red
        // packets given with top-ups.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=getPayAward")
                .add("server_id", server_id)
                .add("cdk_type", cdk_type)
                .add("num", num)
                .post(back);
    }


    /**
     * 兑换金币接口
     */
    public static void requestExchangeCoinUrl(int num, HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        // num is the amount to exchange and is sent unchecked. Zero or negative values reach the
        // server as given.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=exchangeCoin")
                .add("server_id", server_id)
                .add("num", num)
                .post(back);
    }

    /**
     * This has its own timestamp, separate from lastClickTime, so withdrawals are throttled apart
     * from the phone-code quick-click check.
     */
    private static long requestGetWithdrawDepositsUrl_lastClickTime;
    /**
     * 提现请求
     */
    public static void requestGetWithdrawDepositsUrl(int num, HttpCallBack back) {
        // A call within 2500 ms of the last one that passed returns silently, and the caller's
        // callback never fires. Only passing calls update the timestamp.
        if (System.currentTimeMillis() - requestGetWithdrawDepositsUrl_lastClickTime < 2500) return;
        requestGetWithdrawDepositsUrl_lastClickTime = System.currentTimeMillis();
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=getWithdrawDeposits")
                .add("server_id", server_id)
                .add("num", num)
                .post(back);
    }
    private static long lastClickTime;

    /**
     * Returns true for a tap within 2500 ms of the last accepted tap. For example: a call at
     * t=10000 returns false and stores 10000; a call at 11000 gives a gap of 1000, returns true
     * and stores nothing; a call at 12600 gives 2600, returns false and stores 12600.
     */
    public static boolean checkIsQuickClick() {
        if (System.currentTimeMillis() - lastClickTime < 2500)
            return true;
        lastClickTime = System.currentTimeMillis();
        return false;
    }



    /**
     * 提现状态 列表
     */
    public static void requestWithdrawalListUrl(HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        // The withdrawal status list uses the same request as requestMyMoneyBagInfo.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=txIndex")
                .add("server_id", server_id)
                .post(back);
    }

    /**
     * 兑换
     */
    public static void requestxEchangeCoinIndexListUrl(HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=exchangeCoinIndex")
                .add("server_id", server_id)
                .post(back);
    }


    /**
     * 充值金币列表
     */
    public static void requestPayCoinListUrl(HttpCallBack back) {
        // Unlike most activity requests here, the coin price list is fetched without a server_id.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=Member&ac=getPayCoinList")
                .post(back);
    }


    /**
     * 提现界面
     */
    public static void showWithdrawalPage() {
        if ((!isShowWithdrawalPage)) {
            isShowWithdrawalPage = true;
            new WithdrawalPage().show(HSSDK.getA().getFragmentManager(), "WithdrawalPage");
        }
    }

    /**
     * 积分兑换页面
     */
    public static void showExchangePage() {
        if (!isShowExchangePage) {
            isShowExchangePage = true;
            new ExchangePage().show(HSSDK.getA().getFragmentManager(), "ExchangePage");
        }
    }

    /**
     * 充值金币页面
     */
    public static void showRechargeCoinPage() {
        if (!isShowRechargeCoinPage) {
            isShowRechargeCoinPage = true;
            new RechargeCoinPage().show(HSSDK.getA().getFragmentManager(), "RechargeCoinPage");
        }
    }

    /**
     * 更新放大缩小的数据(我的赚钱)
     */
    public static void notifyMoneyagDataSetChanged() {
        // This calls the floating window directly, so it must only be used while that window
        // exists. getSuspendedWin() returning null here would throw.
        SuspendedWin.getSuspendedWin().notifyMoneyagDataSetChanged();
    }

    /**
     * 跳转金币支付页面
     */
    public static void showPaymentPage(Activity activity,int id,int payment) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        HSUserInfo user=HSUserInfo.getCurrentUser();
        // The payment URL is built by string concatenation without URL encoding, so every value
        // must already be URL-safe. user must be non-null, because uid and token are read from it.
        String url= "https://api.gamesdk.example/mobile/?ct=GamePay&ac=payCoin"
                + "&gid="+ HSSDK.getGame_id()
                + "&server_id="+server_id
                + "&id="+id
                + "&payment="+payment
                +"&uid="+user.getUid()
                +"&token="+user.getToken();



        // PayActivity receives the finished URL as the "url" extra and is started with
        // FLAG_ACTIVITY_NEW_TASK.
        activity.startActivity(new Intent(activity, PayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url));

    }


    /**
     * 提现日志
     */
    public static void requestWithdrawLog(HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=getWithdrawDepositsLog")
                .add("server_id", server_id)
                .post(back);
    }

    /**
     * 兑换金币日志列表记录兑换
     */
    public static void requestGetExchangeCoinLog(HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=getExchangeCoinLog")
                .add("server_id", server_id)
                .post(back);
    }

    /**
     * 用户个人记录列表
     */
    public static void requestGetMyCoinList(int page, HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        // Paging is done by the server. page is passed through, and limit is fixed at 10, so page
        // 2 asks for items 11 to 20.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=member&ac=getMyCoinList")
                .add("server_id", server_id)
                .add("page", page)
                .add("limit", 10)
                .post(back);
    }

    /**
     * 常玩
     */
    public static void requestGetChangWanList(int page, HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        // type is fixed at 3, paging works as in requestGetMyCoinList, and the endpoint is a path
        // URL instead of a ct/ac query.
        HttpUtil.url("https://api.gamesdk.example/mobile/UserChangwuan/getUserChangwuanPageList")
                .add("type",3)
                .add("server_id", server_id)
                .add("page", page)
                .add("limit", 10)
                .post(back);
    }

    /**
     * 累计赚的积分列表
     */
    public static void requestGetTotalJFList(int page, HttpCallBack back) {
        String server_id = UserServerInfo.getCurrentServerInfo().getServerId();
        // Same fixed type 3 and page size 10 as the frequently-played list, against the integral
        // log endpoint.
        HttpUtil.url("https://api.gamesdk.example/mobile/AppGame/getIntegralLog")
                .add("type",3)
                .add("server_id", server_id)
                .add("page", page)
                .add("limit", 10)
                .post(back);
    }

    /**
     * 记录界面
     * 赚钱记录，提现记录，兑换记录
     */
    public static void showRecordMoneyPage(int type) {
        if (!isShowRecordMoneyPage) {
            isShowRecordMoneyPage = true;
            // type chooses which record list RecordMoneyPage shows. The tab comment above lists
            // earnings, withdrawals and exchanges.
            new RecordMoneyPage().setType(type).show(HSSDK.getA().getFragmentManager(), "RecordMoneyPage");
        }
    }

    /**
     * 记录界面
     * 我的赚钱记录
     */
    public static void showMyRecordMoneyPage() {
        if (!isShowMyRecordMoneyPage) {
            isShowMyRecordMoneyPage = true;
            new MyRecordMoneyPage().show(HSSDK.getA().getFragmentManager(), "MyRecordMoneyPage");
        }
    }

    /**
     * 显示代金券
     */
    public static void showMyVocerPage() {
        if (!isShowMyVocerPage) {
            isShowMyVocerPage = true;
            new MyVocerPage().show(HSSDK.getA().getFragmentManager(), "MyVocerPage");
        }
    }


    /**
     * 显示我总共可提现金额
     */
    public static void ShowMyCwdMoneyPage() {
        if (!isShowMyTotalJFPage) {
            isShowMyTotalJFPage = true;
            new MyCwdMoneyPage().show(HSSDK.getA().getFragmentManager(), "MyCwdMoneyPage");
        }
    }

    /**
     * 显示我总共赚多少钱
     */
    public static void ShowMyTotalJFPage() {
        if (!isShowMyCwdMoneyPage) {
            isShowMyCwdMoneyPage = true;
            new MyTotalJFPage().show(HSSDK.getA().getFragmentManager(), "MyTotalJFPage");
        }
    }


    /**
     * 记录界面 抽奖记录
     * 赚钱记录，提现记录，兑换记录
     */
    public static void showRecordWradPage(int type) {
        if (!isShowRecordWradPage) {
            isShowRecordWradPage = true;
            // type is passed to RecordWradPage, which has its own flag apart from RecordMoneyPage,
            // so both record pages can be open together.
            new RecordWradPage().setType(type).show(HSSDK.getA().getFragmentManager(), "RecordWradPage");
        }
    }

    /**
     * 个人中心-我的物品
     */
    public static void requestMyGoodsUrl(HttpCallBack back) {
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=getUserGoodsLog")
                .post(back);
    }

    /***
     * 活动页面/个人中心的活动记录-选择服务器
     */
    public static void requestGetGameServer(HttpCallBack back) {
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=getGameServer")
                .post(back);
    }

    /***
     * 活动页面/个人中心的活动记录-账号问题
     */
    public static void requestGetGameServerQuer(HttpCallBack back) {
        // The query string fixes page 1, limit 10 and an empty type, so this always requests the
        // first ten account-question entries.
        HttpUtil.url("https://api.gamesdk.example/mobile/?ct=ActivityLevelHongbao&ac=accountQuestionList&type=&page=1&limit=10")
                .post(back);
    }

}
