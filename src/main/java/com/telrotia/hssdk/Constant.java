/*
 * Holds the SDK's shared configuration as static fields: two version strings, a base host, dozens
 * of endpoint URLs built by appending paths to that host, many short key names, and public mutable
 * settings. The final String fields built only from literals and BASE_URL are compile-time
 * constants, so javac copies their values into every class that reads them. The non-final fields
 * are process-wide state that any class can overwrite; HSWXEntryActivity, for one, reads APP_ID
 * and APP_SECRET when it runs. A few keys are computed from the current user and login info when
 * the class is first initialized.
 */
package com.telrotia.hssdk;

import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSLoginInfo;

/***
 * 常量
 */

public class Constant {
    /**
     * A boxed Long that is public and non-final, so every reader shares one value that starts at
     * zero and changes whenever any class assigns it.
     */
    public static Long SERVER_DATE = 0L;

    /**
     * Two independent version strings; neither is derived from the other, so bumping one leaves
     * the other as it is.
     */
    public static final String OADI_SDK_VERSION = "1.0.13";
    public static final String SDK_VERSION = "4.1.1";
    /**
     * Every endpoint that concatenates BASE_URL is a constant expression, so its full text is
     * fixed at compile time and inlined into callers; after changing this host, recompile every
     * class that reads these fields, or they keep the old URLs.
     */
    public static final String BASE_URL = "https://www.game-sdk.example";
    /**
     * Paths are appended with their own leading slash, so this resolves to BASE_URL followed by
     * /mobile/activation/getLoginBtn with no separator added in code.
     */
    public static final String LOGIN_BTN = BASE_URL + "/mobile/activation/getLoginBtn";       // 登录按钮
    /**
     * Two URL styles appear in this class: path-style endpoints such as LOGIN_BTN, and query-style
     * ones like this one that share a path and differ only in their ct and ac query values, as
     * CHECKCODE adds ac=checkCode to the same /mobile/ path.
     */
    public static final String CAPTCHA = BASE_URL + "/mobile/?ct=captcha";       //验证码
    public static final String CHECKCODE = BASE_URL + "/mobile/?ct=captcha&ac=checkCode";       //校验验证码
    /**
     * Plain key strings, not URLs, and not prefixed with BASE_URL; the literal text is the
     * identifier, so changing it changes which entry callers address.
     */
    public static final String OPEN_TIME_MORE = "openTimeMore";   //服务器开放时间
    public static final String OPEN_TYPE_MORE = "openTypeMore";  /*服务器开放状态*/
    public static final String OPEN_TYPE_NUM_MORE = "openTypeNumMore"; /*服务器开放状态*/

    public static final String CHECK_ORDER = BASE_URL + "/mobile/Tracks/youkuOrder";
    public static final String SENDMOBILECODE = BASE_URL + "/mobile/?ct=sendCode&ac=sendMobileCode"; //验证码
    public static final String MOBILEEDITPASSWD = BASE_URL + "/?ct=azservice&ac=mobileEditPasswd";//找回密码
    public static final String MOBILEEDITPASSWDSENDCODE = BASE_URL + "/?ct=azservice&ac=mobileEditPasswdSendCode";//找回密码验证码

    public static final String BINS_PHONE_ACCOUNT = BASE_URL + "/mobile/any/bindPhoneAccount";//绑定手机号和游戏账号
    public static final String ANY_LOGIN = BASE_URL + "/mobile/login/anyLogin";//登录
    public static final String GET_REALNAME_STATUS = BASE_URL + "/mobile/AntiAddiction/verifyRealInfo";//实名认证状态
    public static final String CHECKREALAND_AGAINREAL = BASE_URL + "/mobile/AntiAddiction/checkRealAndAgainReal";//实名认证状态
    public static final String BINDIDCARD = BASE_URL + "/mobile/index/bindIdCard";//绑定身份证
    public static final String GETNOIDCARDALERTTIME = BASE_URL + "/mobile/index/getNoIdCardAlertTime";//未实名提示时间
    public static final String UPDATE_URL = BASE_URL + "/mobile/appGame/getLatestVersion";//版本升级
    public static final String DOADDACCOUNT = BASE_URL + "/mobile/feedback/doAddAccount"; //联系客服
    public static final String JUDGEPAYSTATUS = BASE_URL + "/mobile/index/judgePayStatus";   //实名认证充值状态
    public static final String SVIP = BASE_URL + "/?ct=azmember&ac=getVipStatus";//Svip状态
    public static final String MYINTEGRALGOODSLIST = BASE_URL + "/?ct=azmember&ac=myIntegralGoodsList";//我的积分
    public static final String RECEIVELB = BASE_URL + "/?ct=azlb&ac=receiveLb";  //领取礼包
    public static final String RECEIVECDKCARDS = BASE_URL + "/?ct=azmember&ac=receiveCDKCards";    //cdk领取

    public static final String GETCUSTOMERSERVICE = BASE_URL + "/?ct=azgame&ac=getCustomerService";  //得到游戏客服
    /**
     * Key name like OPEN_TIME_MORE above rather than an endpoint; the same holds for IS_UP_NEW,
     * ISFIRST, RED_VOCER and the isAnonymity pair further down.
     */
    public static final String IS_REG_ONE = "isregistone";//是否是第一次注册成功
    public static final String IS_UP_NEW = "IS_UP_NEW";

    public static final String GETUSERBINDALIPAYINFO = BASE_URL + "/?ct=azmember&ac=getUserBindAlipayInfo";//提现账号
    public static final String GETUSERREALNAMEANDIDCARD = BASE_URL + "/?ct=azmember&ac=getUserRealNameAndIdcard";//实名认证
    public static final String GETWALLETLIST = BASE_URL + "/?ct=azmember&ac=getWalletList";//账户余额
    public static final String GETWALLETDETAILLIST = BASE_URL + "/?ct=azmember&ac=getWalletDetailList";//账户明细
    public static final String WITHDRAWTOCANCEL = BASE_URL + "/?ct=azmember&ac=withdrawToCancel";//撤销提现
    public static final String BINDALIPAY = BASE_URL + "/?ct=azmember&ac=bindAlipay";   //绑定支付宝
    public static final String BINDALIPAYSENDCOD = BASE_URL + "/?ct=azmember&ac=bindAlipaySendCode";   //获取发送验证码
    public static final String GETGAMEALLBYUID = BASE_URL + "?ct=azmember&ac=getGameAllByUid";  //得到游戏-头
    public static final String EDITBINDALIPAY = BASE_URL + "/?ct=azmember&ac=editBindAlipay";  //编辑绑定支付宝
    public static final String MYACTIVITYTICKETLIST = BASE_URL + "/?ct=azmember&ac=myActivityTicketList";  //我的活动券
    public static final String EXCHANGE = BASE_URL + "/?ct=azmember&ac=exchange";  //积分兑换
    public static final String EXCHANGEGOODS = BASE_URL + "/?ct=shop&ac=exchangeGoods"; //积分商城积分兑换
    public static final String BINDPHONESENDCODE = BASE_URL + "/?ct=azmember&ac=bindPhoneSendCode"; //绑定手机号码
    public static final String BINDPHONE = BASE_URL + "/?ct=azmember&ac=bindPhone";//绑定手机
    public static final String bindId = BASE_URL + "/?ct=azmember&ac=bindId";//绑定身份信息
    public static final String BINDPHONESENDANYCODE = BASE_URL + "/mobile/?ct=sendCode&ac=bindPhoneSendCode";//绑定手机(验证码)
    public static final String bindPhonePasswordNoImg = BASE_URL + "/mobile/?ct=member&ac=bindPhonePasswordNoImg";//绑定手机
    public static final String GETMONEY = BASE_URL + "/?ct=azmember&ac=getMoney";  // 获取余额
    public static final String OPERAORDER = BASE_URL + "/?ct=azmember&ac=operaOrder";  //订单通知
    public static final String UPLOADBASE64IMG = BASE_URL + "/?ct=azossuploadfile&ac=uploadBase64Img";  //上传图片
    public static final String WITHDRAW = BASE_URL + "/?ct=azmember&ac=withdraw";  //提现
    public static final String ISFIRST = "isfirst";  // 第一次
    public static final String WITHDRAWTOCOIN = BASE_URL + "/?ct=azmember&ac=withdrawToCoin";  //提现转换成币
    public static final String GETGAMEALL = BASE_URL + "/?ct=azservice&ac=getGameAll";  //得到游戏列表
    public static final String RED_LEVE_PACKET_INFO = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=getAward";  //得到红包等级信息
    public static final String RED_PACKET_INFO = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=getPayAward";  // 充值红包
    public static final String RED_PACKET_GAMESERVER = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=getGameServer";  // 游戏服务器
    /**
     * The query already fixes type as empty, page=1 and limit=10, so requests made with this value
     * as-is always ask for page 1 with limit 10; any extra parameter has to be joined with &, not
     * ?.
     */
    public static final String RED_PACKET_GAMESERVER_QUER = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=accountQuestionList&type=&page=1&limit=10";  // 账号问题列表


    public static final String RED_VOCER = "redvocershow";
    public static final String
            INITLOGINLIST = BASE_URL + "/mobile/?ct=Login&ac=initLoginList";  // 获取一系列数据
    public static final String REGBYNAME = BASE_URL + "/mobile/AppUser/regByName";  //用户名注册
    public static final String CHECKUSERNAME = BASE_URL + "/mobile/AppUser/checkUsername";  //检查用户名
    public static final String GETREGINFO = BASE_URL + "/mobile/AppUser/getRegInfo";  //注册信息
    /**
     * Resolves to exactly the same URL as mobileLogin below, BASE_URL plus
     * /mobile/appGame/mobileLogin, so both names reach one endpoint and changing one does not
     * change the other.
     */
    public static final String LOGINBYNAME = BASE_URL + "/mobile/appGame/mobileLogin";  // 账户登录
    public static final String GETGAMELOGININFO = BASE_URL + "/mobile/appGame/getGameLoginInfo";  // 游戏登录信息
    public static final String LOGINGETVALID = BASE_URL + "/mobile/?ct=Login&ac=getValid";  // 获取绑定信息
    public static final String KEFU = BASE_URL + "/mobile/?ct=Login&ac=service";  // 客服
    public static final String SDK_MOBILE_LOGIN = BASE_URL + "/mobile/appGame/sdkMobileLogin";  // SDK登录

    public static final String CZ_RECHARGE_CASH = BASE_URL + "/mobile/RechargeCashBack/getRechargeCash";  // 充值余额
    public static final String CZ_WITHDRAW = BASE_URL + "/mobile/RechargeCashBack/withdraw";  // 提现
    public static final String CZ_EXCHANGE = BASE_URL + "/mobile/RechargeCashBack/exchange";  // 兑换

    public static final String GET_TXINDEX = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=txIndex";//获取提现余额
    public static final String GET_WITHDRAW_DEPOSITS = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=getWithdrawDeposits";//提现金币
    public static final String GET_EXCHANGECOIN_INDEX = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=exchangeCoinIndex";//获取充值余额
    public static final String GET_EXCHANGECOIN = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=exchangeCoin";//充值金币
    public static final String RED_PAGE_INFO = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=index";//红包等级页面
    public static final String XIUGAIBINDALIPAY = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=editAlipay";//修改绑定支付宝
    public static final String BINDALIPAYSENDCOD_XIUGAI = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=bindAlipaySendCode";//点击领红包--首页绑定手机号跳转的页面
    public static final String GET_EXCHANGE_COIN_LOG = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=getExchangeCoinLog";//兑换金币记录
    public static final String GET_WITHDRAW_LOG = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=getWithdrawDepositsLog";//提现记录
    public static final String GET_USER_GOODS_LOG = BASE_URL + "/mobile/?ct=ActivityLevelHongbao&ac=getUserGoodsLog";//兑换记录
    public static final String REPORT_CARSH_INFO = BASE_URL + "/mobile/Login/appLogReport";//app上报错误日志


    public static final String GETNEWSPAGELIST = BASE_URL + "/mobile/appGame/getNewsPageList";//最新资讯页
    public static final String GETLBLIST = BASE_URL + "/mobile/AppGame/getLbList";// 活动礼包


    /**
     * A pair of key names; the second differs only by its Time suffix, and both are used by their
     * literal text.
     */
    public static final String IS_ANOYMITY = "isAnonymity";
    public static final String IS_ANOYMITY_TIME = "isAnonymityTime";


    /**
     * Spells out the host literally instead of using BASE_URL, as do TT_CHECK_ORDER,
     * reportUserRoleInfo and youkuAppActivationOff, so a change to BASE_URL does not reach these
     * four.
     */
    public static final String TT_ACTIVITY = "https://www.game-sdk.example/mobile/toutiao/activate"; //头条归因激活
    public static final String GETNEWREGACTPRIZETIPS = BASE_URL + "/mobile/appGame/getNewRegActPrizeTips";// 新注册活动奖励提示
    public static final String GETNEWREGACTICONTIPS = BASE_URL + "/mobile/appGame/getNewRegActIconTips";// 新注册活动图标提示


    public static final String GET_CHANG_WAN__LIST = BASE_URL + "/mobile/UserChangwuan/getUserChangwuanPageList";
    public static final String GET_USET_VOCUER_PL = BASE_URL + "/mobile/UserVoucher/getUserVoucherPageList";

    public static final String GET_EXPIRED_USER_VOUCHER = BASE_URL + "/mobile/UserVoucher/getSevenExpiredUserVoucherPageListByUid";
    public static final String SETCANCELWINDOW = BASE_URL + "/mobile/index/setCancelWindow";  // 实名返回
    public static final String GETIDCARDCONFIGBYAPP = BASE_URL + "/mobile/index/getIdCardConfigByApp";  // 实名图片
    public static final String TT_CHECK_ORDER = "https://www.game-sdk.example/mobile/toutiao/checkOrder";  //第三方充返查询
    public static final String toutiaoAppActivationOff = BASE_URL + "/mobile/Tracks/toutiaoAppActivationOff";  // OADI 上报接口
    public static final String toutiaoSdkOrder = BASE_URL + "/mobile/Tracks/toutiaoSdkOrder";  // OADI 上报接口

    public static final String toutiaoAppRegOff = BASE_URL + "/mobile/Tracks/toutiaoAppRegOff";  // 注册上报OADI
    public static final String SDKCALLBACK = BASE_URL + "/mobile/?ct=tracks&ac=sdkCallback";  // SDK回调上报

    /**
     * Key names grouped by their literal text; none of these is a URL, and the isX names are
     * strings, not booleans.
     */
    public static final String IS_ACTIV = "IS_ACTIV";

    public static final String isGism = "isGism";  //是否是gism

    public static final String isGDT = "isGDT";  //是否是广点通
    public static final String isKS = "isKS";  //是否是快手

    public static final String isACT = "isACT";  // 字节跳动激活

    public static final String isAQY = "isAQY";  // 爱奇艺激活
    public static final String isJRTT = "isJRTT";  // 今日头条激活
    public static final String UID_TEMP = "UID_TEMP";

    /**
     * Query-style endpoint on the shared /mobile/ path, with ct=GamePay and ac=payCoin selecting
     * it, like the other ?ct=…&ac=… constants.
     */
    public static final String PAY_URL = BASE_URL + "/mobile/?ct=GamePay&ac=payCoin";  // 支付链接
    public static final String reportUserRoleInfo = "https://www.game-sdk.example/mobile/role/reportUserRoleInfo";  // 上报游戏信息

    public static final String KFGW_CHECK_STATUS = BASE_URL + "/mobile/Consultant/check"; // 客服顾问检测接口
    public static final String KFGW_UPDATE_WECHAT = BASE_URL + "/mobile/Consultant/updateWechat"; // 更新顾问微信接口

    public static final String GET_PAYCOIN_LIST = BASE_URL + "/mobile/?ct=Member&ac=getPayCoinList"; //充值金币列表
    public static final String GET_MY_COIN_LIST = BASE_URL + "/mobile/?ct=member&ac=getMyCoinList"; ///币兑换日志
    public static final String SET_PASSWORD_WINDOW_TIME = BASE_URL + "/mobile/?ct=Login&ac=setPasswordWindowTime"; //设置密码窗口的展示时间
    public static final String GETNOWACTIVITYINFO = BASE_URL + "/mobile/AppGame/getNowActivityInfo"; //当前活动信息
    public static final String GETXMQYPAYNOWACTIVITYINFO = BASE_URL + "/mobile/AppGame/getXmqyPayNowActivityInfo"; // get信秒钱余充值活动信息
    public static final String GETXMQYPAYNOWACTIVITYINFONEW = BASE_URL + "/mobile/?ct=ActivityXmqyPayReturnMoney&ac=checkActivityShow"; // 检查充值活动是否显示


    public static final String commonPay = BASE_URL + "/mobile/GamePay/commonPay"; //充值金币

    public static final String coinPay = BASE_URL + "/mobile/appGame/coinPay";  //积分、金币 支付
    public static final String getOnlineServiceConfigMobile = BASE_URL + "/?ct=azservice&ac=getOnlineServiceConfigMobile";  //客服信息
    public static final String getAopWap = BASE_URL + "/mobile/appGame/alipayWapPay";  //支付宝WAP支付
    public static final String wxWapPay = BASE_URL + "/mobile/appGame/wxWapPay";  //微信WAP支付


    //注册
    public static final String mobileReg = BASE_URL + "/mobile/appGame/mobileReg";
    //账号登录
    public static final String mobileLogin = BASE_URL + "/mobile/appGame/mobileLogin";
    //游客登录
    public static final String oneClickLogin = BASE_URL + "/mobile/appGame/oneClickLogin";
    //第三方登录
    public static final String thirdLogin = BASE_URL + "/mobile/appGame/thirdLogin";
    //未成年提示
    public static final String GET_MINOR_ALERT = BASE_URL + "/mobile/antiAddiction/getMinorAlert";

    //设置提示
    public static final String SET_ALERT_STATUS = BASE_URL + "/mobile/r/setAlertStatus";

    //更多 活动
    public static final String GET_MORE_ACTIVITY = BASE_URL + "/mobile/?ct=IosGame&ac=activityList";
    /*登出上报
     */
    public static final String LogoutReport = BASE_URL + "/mobile/?ct=LogoutReport&ac=report";

    /**
     * Path-style endpoint again; these two mix AppGame and appGame casing in their paths, and the
     * text is sent exactly as written.
     */
    public static final String PAY_LIST = BASE_URL + "/mobile/appGame/getPaymentList";//支付方式
    public static final String GET_TOTAL_JF = BASE_URL + "/mobile/AppGame/getIntegralLog";//所有积分数量

    /*站内信
     */
    public static final String MSG_INFO = BASE_URL + "/mobile/?ct=inmail&ac=getInMailInfo";//获取信息
    public static final String ZHAN_NEI_XIN = BASE_URL + "/mobile/?ct=inmail&ac=index";//站内信

    public static final String GET_ICON_LIST = BASE_URL + "/mobile/?ct=AppGame&ac=getIconList";//获取专属图标

    public static final String ACTIVATION = BASE_URL + "/mobile/activation/index";//激活
    public static final String GET_WALL_INFO = BASE_URL + "/mobile/AppGame/wallet";//获取钱包余额积分
    /**
     * Uses the root query style with no /mobile prefix, like the other azmember constants, so its
     * path differs from the /mobile/ endpoints even where names look alike.
     */
    public static final String GET_MEMBER_INFO = BASE_URL + "/?ct=azmember&ac=getMemberInfo";//获取用户信息

    /**
     * Unlike its neighbours this holds only a path, with no host and no BASE_URL prefix, so its
     * value alone is not an absolute URL.
     */
    public static final String youkuSdkOrder = "/mobile/tracks/youkuSdkOrder"; //上报注册抖音屏蔽不屏蔽

    public static final String youkuAppActivationOff = "https://www.game-sdk.example/mobile/Tracks/youkuAppActivationOff";  //上报激活抖音渠道

    public static final String LY = BASE_URL + "/mobile/feedback/add";   //留言
    public static final String SEND_AES_CODE = BASE_URL + "/mobile/?ct=sendCode&ac=sendSdkLoginCode";   //发送验证码

    public static final String doAddPay = BASE_URL + "/mobile/feedback/doAddPay"; //充值申诉


    /**
     * Non-final and set in the static initializer, so getCurrentUser runs once, when Constant is
     * first initialized, and the key keeps the uid current at that moment until the field is
     * reassigned; a user uid of 42 gives PAY_TEMP_42 here and TT_TEMP_42 below. Reading a
     * compile-time constant such as BASE_URL does not initialize Constant, but reading any
     * non-final field here does, which runs these calls.
     */
    public static String PAY_TEMP = "PAY_TEMP_" + HSUserInfo.getCurrentUser().getUid();
    public static String TT_TEMP = "TT_TEMP_" + HSUserInfo.getCurrentUser().getUid();
    /**
     * Non-final, unlike the other endpoint URLs, so it is not inlined into callers and can be
     * replaced at runtime.
     */
    public static String PAY_CHECKORDER = BASE_URL + "/mobile/AppGame/checkOrder";
    /**
     * Same one-time evaluation as PAY_TEMP but through HSLoginInfo, with the uid first and a
     * suffix after it: a login uid of 42 makes this 42_REAL and IS_USER_REAL 42_USER.
     */
    public static String IS_REAL = HSLoginInfo.getCurrentLoginInfo().getUid() + "_REAL"; //是否实名认证（是否弹出窗口判断）
    public static String IS_USER_REAL = HSLoginInfo.getCurrentLoginInfo().getUid() + "_USER"; //是否实名认证了


    /**
     * HSWXEntryActivity reads APP_ID to create its IWXAPI, and both APP_ID and APP_SECRET to build
     * the token request, so whatever these hold when that callback runs is what gets used.
     */
    public static String APP_ID = "";
    public static String APP_SECRET = "";
    public static String QQ_APP_ID = "";



    /**
     * Public non-final settings, like the rest of this block; each reader sees whatever value was
     * last assigned anywhere in the process.
     */
    public static String GDTID = "";
    public static String GDTKEY = "";
    public static String GISMAPPID = "";
    public static String GISMAPPNAME = "";
    public static String AQYAPPID = "";



    public static String JRTTAPPID = "";
    public static String JRTTAPPIDREG = "";
    public static String KSAPPID = "";
    public static String KSAPPNAME = "";
    public static String ICON_VERSION = "";
    public static String GU_CHANNEL_TYPE = "";
    public static String GU_CHANNEL_ID = "";

    /**
     * LAST_UID, isUpdate and APPDOWNLOADPATH hold key text like the final keys above, but being
     * non-final they are not inlined and can be reassigned, which changes the key every later
     * reader uses.
     */
    public static String LAST_UID = "lastUid";  // 上次登录账号
    public static String PID = "";
    public static String MTID = "";
    public static String MTTID = "";
    public static String TTMID = "";
    public static String TTMID_VERSION = "";

    public static String UMENG = "";
    public static String isUpdate = "isUpdate";
    public static String APPDOWNLOADPATH = "APPDOWNLOADPATH";
}
