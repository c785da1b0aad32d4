/*
 * Shows a full-screen, non-cancellable payment dialog that lists payment methods, lets the user
 * attach one cash voucher or one welfare stamp, and posts the chosen order to the commonPay
 * endpoint. setPayment must be called on the shared instance before it is shown, because initView
 * reads payment and amount when the view is built. Row taps in MyPayBaseAdapter update the checked
 * flags on the Payment model and the static fields cheackid, tickid_vocer and tickid_flj, and
 * showPay later reads those same values to build the pay_type string. The server response then
 * opens PayActivity for in-app WeChat or Alipay, or a PaySaoMaDiagFragment for scan-code payment,
 * and onDismiss clears the ticket state for the next order.
 */
package com.telrotia.hssdk.view.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.telrotia.hsdk.model.Evnet;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.CommPay;
import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.view.FreeText;
import com.telrotia.hssdk.view.MyDiagFragment;
import com.telrotia.hssdk.view.PayActivity;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class PayDiagFragmen extends MyDiagFragment implements View.OnClickListener {

    /**
     * Source of the method, voucher and welfare-stamp lists; the checked flags on its
     * PaymentMethodListBean items are the selection state that the adapter writes and showPay
     * reads.
     */
    private Payment payment;
    /**
     * Static flags shared with other dialogs; isShowFlvouc and isShowVoucher stop a second picker
     * from opening, and nothing in this class sets either of them back to false.
     */
    public static boolean isShowFlvouc=false,isShowVoucher=false,isShowPayDiagFragment=false;

    private String amount,uid,order_name,extinfo,serverId,sign;
    /**
     * Stores the order fields and returns this, so the call can be chained onto getInstance().
     * voucher_mont starts here as the bare amount and becomes the ¥-prefixed form once initView
     * runs.
     */
    public  PayDiagFragmen setPayment(Payment payment, String amount, String serverId, String uid, String sign, String extinfo, String order_name) {

        this.payment = payment;
        this.amount = amount;
        this.voucher_mont = amount;
        this.serverId = serverId;
        this.uid = uid;
        this.sign = sign;
        this.extinfo = extinfo;
        this.order_name = order_name;
        return this;
    }

    /**
     * True only while method 2 or 3 is selected; tv_saoma clicks are ignored otherwise.
     */
    private boolean isShowSaoma = false;

    private static PayDiagFragmen payDiagFragmen;
    /**
     * Lazily creates one shared instance. The close and pay actions dismiss through this static
     * reference rather than through this, so the shown dialog must be the one obtained here for
     * those buttons to close it.
     */
    public static PayDiagFragmen getInstance(){
        if(payDiagFragmen==null){
            payDiagFragmen = new PayDiagFragmen();
        }
        return payDiagFragmen;
    }
    private Context mContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the host activity; it is used for resource lookups, Glide loads and starting
        // PayActivity.
        mContext = getActivity();
        // Back presses and outside taps cannot dismiss the dialog; it closes only through iv_close
        // or a pay action.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the window's content is set, which is why it is done
        // here, before the inflated view is returned.
        if (null != getDialog()&&null != getDialog().getWindow()) {
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The layout is looked up by name at runtime through ResourceUtil rather than through
        // generated R ids.
        View v = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(),"page_pay"), container,false);
        initView(v);
        return v;
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Stretching the window to MATCH_PARENT with a transparent background lets the page_pay
        // layout draw its own backdrop across the whole screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }
    /*全屏沉浸式显示，Android P 起适配刘海屏*/

    public static void setDialogAndroidP(Dialog dialog) {
        // On Android P and later the window may extend into the display cutout; the immersive
        // flags below are applied on every version and hide both the status bar and the navigation
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialog.getWindow().setAttributes(lp);
        }
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, not just once, so the full-screen flags are set again each time
        // the dialog returns to the foreground.
        setDialogAndroidP(getDialog());
    }

    TextView tv_num,tv_num_fl,tv_youhui_moner,tv_youhui_money_fl;
    TextView tv_price;
    TextView tv_num_str,tv_num_fl_str,tv_pay,tv_saoma;
    ImageView iv_close;
    ListView listView;
    LinearLayout ll_voucher,ll_flj;
    /**
     * Payable amount as displayed, with the ¥ prefix, after any voucher discount; commonPay does
     * not send it to the server, it only reaches the scan-code dialog.
     */
    private String voucher_mont;
    private void initView(View v) {
        tv_price = v.findViewById(ResourceUtil.getId(mContext,"tv_price"));
        // Price starts at the full amount; the voucher picker's callback can lower it later.
        tv_price.setText("¥" + amount);
        voucher_mont = "¥" + amount;
        listView = v.findViewById(ResourceUtil.getId(mContext,"list_view"));
        iv_close = v.findViewById(ResourceUtil.getId(mContext,"iv_close"));//关闭
        TextView extinfoTv = v.findViewById(ResourceUtil.getId(mContext,"extinfo"));//订单名称
        tv_num = v.findViewById(ResourceUtil.getId(mContext,"tv_num"));//代金卷数量
        tv_num_str = v.findViewById(ResourceUtil.getId(mContext,"tv_num_str"));//可用
        tv_num_fl = v.findViewById(ResourceUtil.getId(mContext,"tv_num_fl"));//福利券数量
        tv_youhui_moner = v.findViewById(ResourceUtil.getId(mContext,"tv_youhui_moner"));//优惠金额代金卷
        tv_num_fl_str = v.findViewById(ResourceUtil.getId(mContext,"tv_num_fl_str"));//福利券可用
        tv_youhui_money_fl = v.findViewById(ResourceUtil.getId(mContext,"tv_youhui_money_fl"));//福利节约折扣
        tv_pay = v.findViewById(ResourceUtil.getId(mContext,"tv_pay"));
        tv_saoma = v.findViewById(ResourceUtil.getId(mContext,"tv_saoma"));
        ll_voucher = v.findViewById(ResourceUtil.getId(mContext,"ll_voucher"));//代金卷布局
        ll_flj =  v.findViewById(ResourceUtil.getId(mContext,"ll_flj"));//福利卷布局
        /** 代金卷
         * 张数
         * 可用显示
         * */
        if(payment!=null&&payment.getList().getVoucherNewList()!=null&&payment.getList().getVoucherNewList().size()>0){
            tv_num.setText(payment.getList().getVoucherNewList().size()+"");
            ll_voucher.setVisibility(View.VISIBLE);
        }else{
            tv_num.setText("0");
            ll_voucher.setVisibility(View.GONE);
        }
        /** 福利卷
         * 张数
         * 可用显示*/
        if(payment!=null&&payment.getList().getWelfareStampsList().size()>0){
            tv_num_fl.setText(payment.getList().getWelfareStampsList().size()+"");
            ll_flj.setVisibility(View.VISIBLE);
        }else{
            tv_num_fl.setText("0");
            ll_flj.setVisibility(View.GONE);
        }
        // Both the count and its label open the picker, so each pair shares one branch in onClick.
        tv_num.setOnClickListener(this);
        tv_num_fl.setOnClickListener(this);
        tv_num_str.setOnClickListener(this);
        tv_num_fl_str.setOnClickListener(this);
        tv_saoma.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        //订单信息
        extinfoTv.setText(order_name);
        // The adapter reads payment directly, so payment must already be set before the view is
        // created.
        listView.setAdapter(new MyPayBaseAdapter());
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Ticket ids are cleared here and in both picker singletons, so a later order does not
        // carry over a voucher or stamp chosen for this one; isShowPayDiagFragment is also set
        // back to false.
        super.onDismiss(dialog);
        tickid_flj = 0;
        tickid_vocer = 0;
        VoucherDiagFragmen.getInstance().setTitckid(0);
        FLVoucherDiagFragmen.getInstance().setTitckid(0);
        isShowPayDiagFragment = false;
    }

    /**
     * Posts the order with the chosen ticket ids and pay_type, where ticket_id carries the cash
     * voucher and welfare the welfare stamp, each 0 when unused. On success the response is routed
     * by the codes inside pay_type: 555 or 888 only show the server message, 2 and 3 open
     * PayActivity with a payment URL, and 4 or 5 open the scan-code dialog.
     */
    private void commonPay(String uid, String serverId, String amount, String sign, String extinfo, String order_name, int titckid, int titckid_flj, String pay_type,
                           String vocr_money){
        HttpUtil.url("https://www.paysdk.example/mobile/GamePay/commonPay").
                add("uid",uid).
                add("appId", HSSDK.getAppid()).
                add("server_id",serverId).
                add("amount",amount).
                add("order_name",order_name).
                add("extinfo",extinfo).
                add("sign",sign).
                add("ticket_id",titckid).
                add("welfare",titckid_flj).
                add("pay_type",pay_type).
                post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                    // pay_type is a comma-joined list, so contains() checks each payment code.
                    if(pay_type.contains("555")||pay_type.contains("888")){//给出提示
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(msg);
                    }
                        try {
                            // Matches both 2 and 2,666. The response must carry pay_info, which
                            // PayActivity receives as the url extra together with oid, amount and
                            // order_name; if pay_info is empty, only the server message is shown
                            // and no activity starts.
                            if(pay_type.contains("2")){//如果只是微信支付
                                CommPay commPay = new Gson().fromJson(data, CommPay.class);
                                if(TextUtils.isEmpty(commPay.getPay_info())){//给出提示
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(msg);
                                    return;
                                }
                                Intent intent =new Intent(mContext, PayActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("oid",commPay.getOid());
                                intent.putExtra("pay_type","wxPay");
                                intent.putExtra("amount",amount);
                                intent.putExtra("order_name",order_name);
                                intent.putExtra("url",commPay.getPay_info());
                                mContext.startActivity(intent);
                            }
                            // Same flow for Alipay, with the AliPay pay_type extra; it matches 3
                            // and 3,666.
                            if(pay_type.contains("3")){//如果只是支付宝支付
                                CommPay commPay = new Gson().fromJson(data, CommPay.class);
                                if(TextUtils.isEmpty(commPay.getPay_info())){//给出提示
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(msg);
                                    return;
                                }
                                Intent intent =new Intent(mContext, PayActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("oid",commPay.getOid());
                                intent.putExtra("pay_type","AliPay");
                                intent.putExtra("amount",amount);
                                intent.putExtra("order_name",order_name);
                                intent.putExtra("url",commPay.getPay_info());
                                mContext.startActivity(intent);
                            }

                            // Scan-code Alipay: the static isShowPaySaoMaDiag flag is checked and
                            // then set before showing, so a second response cannot stack another
                            // scan dialog; vocr_money is handed to that dialog along with the
                            // order fields.
                            if(pay_type.contains("4")){//如果只是支付宝扫码支付
                                CommPay commPay = new Gson().fromJson(data, CommPay.class);
                                if(TextUtils.isEmpty(commPay.getPay_info())){//给出提示
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(msg);
                                    return;
                                }
                                if(PaySaoMaDiagFragment.isShowPaySaoMaDiag){
                                    return;
                                }
                                PaySaoMaDiagFragment.isShowPaySaoMaDiag = true;
                                PaySaoMaDiagFragment paySaoMaDiagFragment = new PaySaoMaDiagFragment();
                                paySaoMaDiagFragment.setSaoMaPrams(amount,"AliPaySM", vocr_money,commPay.getPay_info(),order_name,commPay.getOid());
                                paySaoMaDiagFragment.show(HSSDK.getA().getFragmentManager(), "PaySaoMaDiagFragment");
                            }

                            // Splitting on commas makes this match only a standalone 5, so the 555
                            // in 555 or 555,888 cannot reach the WeChat scan branch, while 5,666
                            // splits into 5 and 666 and does match.
                            if(Arrays.asList(pay_type.split(",")).contains("5")){//如果只是微信扫码支付
                                CommPay commPay = new Gson().fromJson(data, CommPay.class);
                                if(TextUtils.isEmpty(commPay.getPay_info())){//给出提示
                                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                    ToastUtils.showShort(msg);
                                    return;
                                }
                                if(PaySaoMaDiagFragment.isShowPaySaoMaDiag){
                                    return;
                                }
                                PaySaoMaDiagFragment.isShowPaySaoMaDiag = true;
                                PaySaoMaDiagFragment paySaoMaDiagFragment = new PaySaoMaDiagFragment();
                                paySaoMaDiagFragment.setSaoMaPrams(amount,"wxPaySM",vocr_money, commPay.getPay_info(),order_name,commPay.getOid());
                                paySaoMaDiagFragment.show(HSSDK.getA().getFragmentManager(), "PaySaoMaDiagFragment");
                            }
                        }catch (Exception ex){
                            // Any parse or launch failure is caught here and its message is shown
                            // as a top toast instead of escaping the callback.
                            CommonUtils.showTopToast("当前异常："+ex.getMessage());
                        }
                    }
                });
    }

    private static int cheackid;//当前选中的支付方式：555、888，-1 为微信/支付宝
    /**
     * Ids of the chosen cash voucher and welfare stamp, 0 when none; each picker's callback zeroes
     * the other, so choosing through the pickers leaves at most one of them non-zero. They are
     * static and persist until onDismiss, selsctPtb or a picker callback resets them.
     */
    private static int tickid_vocer,tickid_flj;
    @Override
    public void onClick(View view) {
        // The checks below run in sequence as separate if blocks, each testing a different view's
        // id.
        int id = view.getId();
        if (id == tv_num.getId() || id == tv_num_str.getId()) {
            // Vouchers cannot be combined with method 555 or 888; cheackid 0 (nothing chosen yet)
            // and -1 (WeChat or Alipay) both allow the picker to open.
            if(cheackid==555){
                CommonUtils.showToast("当前无法使用代金券");
                return;
            }
            if(cheackid==888){
                CommonUtils.showToast("当前无法使用代金券");
                return;
            }
            showVoucher();
        }
        // Welfare stamps follow the same rule as vouchers.
        if(id == tv_num_fl.getId() || id == tv_num_fl_str.getId()){
            if(cheackid==555){
                CommonUtils.showToast("当前无法使用福利券");
                return;
            }
            if(cheackid==888){
                CommonUtils.showToast("当前无法使用福利券");
                return;
            }
            showFlvouc();
        }
        if(id == iv_close.getId()){//关闭
            // Posts an Evnet with code 0 and no payload on the default EventBus before dismissing,
            // so subscribers learn that the dialog was closed.
            EventBus.getDefault().post(new Evnet(0, null));
            if(payDiagFragmen!=null){
                payDiagFragmen.dismiss();
            }
        }
        if(id == tv_pay.getId()){//支付
            showPay(false);
        }
        if(id == tv_saoma.getId()){
            // Scan-code pay only proceeds while isShowSaoma is true, that is, while WeChat or
            // Alipay is selected.
            if(!isShowSaoma){
                return;
            }
           showPay(true);
        }
    }

    /**
     * Turns the checked method and the ticket ids into a pay_type string for commonPay, then
     * dismisses the shared dialog. pay ends up as the id of the last checked method in list order.
     */
    private void showPay(boolean issaoma){
        Set<Integer> selectPaymentMthod = new HashSet<>();
        int pay = -1;
        for (Payment.ListBean.PaymentMethodListBean item : payment.getList().getPaymentMethodList()) {
            if (item.isChecked()) {
                pay = item.getId();
                selectPaymentMthod.add(item.getId());

            }
        }
        //同时选中了多种支付方式
        if(selectPaymentMthod.size()>1){
            commonPay(uid, serverId, String.valueOf(amount), sign, extinfo, order_name, 0, 0,
                    "555,888",voucher_mont);
            if(payDiagFragmen!=null){
                payDiagFragmen.dismiss();
            }
            return;
        }
        LogA.d("是否继续运行");
        int voucherId = 0;
        // With no method checked, a checked entry in the voucher list sets pay to 4 and supplies
        // its id.
        if(pay==-1){//未选支付方式时查找已选中的代金券
            for (Payment.ListBean.VoucherListBean item : payment.getList().getVoucherList()) {
                if (item.isChecked()) {
                    pay = 4;
                    voucherId = item.getId();
                }
            }
        }else if(pay==3||pay==2){//走支付宝、微信支付
            for (Payment.ListBean.WelfareStampsListBean item : payment.getList().getWelfareStampsList()) {
                if (item.isChecked()) {
                    voucherId = item.getId();//福利券id
                }
            }

        }
        // Nothing is checked and no voucher was found: the dialog stays open with a prompt,
        // because this return skips the dismiss at the end.
        if(pay==-1&&voucherId==0){//既未选支付方式也未选代金券
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请选择支付方式");
            return;
        }else if(pay==3){
            // Alipay is 3, or 3,666 with a cash voucher; a welfare stamp travels in the welfare
            // field instead, so the type stays 3. Scan mode swaps 3 for 4; for example, voucher 12
            // in scan mode gives 4,666 with ticket_id 12 and welfare 0.
            String pay_type = "3";
            if(tickid_vocer!=0){pay_type = pay+",666";}
            if(tickid_flj!=0){pay_type = "3";}
            if(issaoma){
                pay_type = "4";
                if(tickid_vocer!=0){pay_type = "4,666";}
                if(tickid_flj!=0){pay_type = "4";}
            }
            commonPay(uid, serverId, String.valueOf(amount), sign, extinfo, order_name, tickid_vocer, tickid_flj, pay_type,voucher_mont);
        }else if(pay==2){//微信支付
            // WeChat mirrors the Alipay rules with 2, or 5 in scan mode; pay+",666" yields 2,666
            // because pay is 2 here.
            String pay_type = "2";
            if(tickid_vocer!=0){pay_type = pay+",666";}
            if(tickid_flj!=0){pay_type = "2";}
            if(issaoma){
                pay_type = "5";
                if(tickid_vocer!=0){pay_type = "5,666";}
                if(tickid_flj!=0){pay_type = "5";}
            }
            commonPay(uid, serverId, String.valueOf(amount), sign, extinfo, order_name, tickid_vocer, tickid_flj, pay_type,voucher_mont);
        }else if(pay==888){
            // Balance methods send their single code as pay_type and reuse voucherId for both
            // ticket fields; voucherId is 0 here because the voucher lookups above only run when
            // pay is -1, 2 or 3.
            commonPay(uid, serverId, String.valueOf(amount), sign, extinfo, order_name, voucherId, voucherId, String.valueOf(pay),voucher_mont);
        }else if(pay==555){
            commonPay(uid, serverId, String.valueOf(amount), sign, extinfo, order_name, voucherId, voucherId, String.valueOf(pay),voucher_mont);
        }
        // Every path that gets past the prompt check ends here by dismissing the shared instance.
        if(payDiagFragmen!=null){
            payDiagFragmen.dismiss();
        }
    }

    /**
     * Opens the welfare-stamp picker on the SDK activity's fragment manager and wires its
     * callbacks to update this dialog's labels and ticket ids.
     */
    private void showFlvouc() {
        if(isShowFlvouc){
            return;
        }
        isShowFlvouc = true;
        if(payment!=null&&payment.getList().getWelfareStampsList().size()!=0){
            FLVoucherDiagFragmen.getInstance().setPayment(payment, new FLVoucherDiagFragmen.FLJVoucherSelectCallback() {
                @Override
                public void onClickFlj(Payment.ListBean.WelfareStampsListBean item) {
                    // A welfare stamp does not lower the price; it restores the full price, resets
                    // the voucher discount label and shows the stamp's money as a bonus in
                    // tv_youhui_money_fl.
                    tv_price.setText("¥" + amount);
                    voucher_mont = "¥" + amount;
                    tv_youhui_moner.setText("-￥0");
                    tv_youhui_money_fl.setText("+"+item.getMoney()+"平台币");
                    tickid_flj = item.getId();
                    // Choosing a stamp drops any cash voucher, both here and in the voucher
                    // picker's singleton, so the two ticket kinds are not combined through these
                    // pickers.
                    tickid_vocer = 0;
                    VoucherDiagFragmen.getInstance().setTitckid(0);
                }
                @Override
                public void onCannel() {
                    // Cancel clears only the stamp; the voucher id is left as it is.
                    tv_youhui_money_fl.setText("");
                    tickid_flj = 0;
                    tv_price.setText("¥" + amount);
                    voucher_mont = "¥" + amount;
                }
            }).show(HSSDK.getA().getFragmentManager(), "FLVoucherDiagFragmen");
        }else{
            CommonUtils.showToast("当前无可用福利劵");
        }
    }
    private void showVoucher() {
        if(isShowVoucher){
            return;
        }
        isShowVoucher = true;
        if(payment!=null&&payment.getList().getVoucherNewList().size()!=0){
            VoucherDiagFragmen.getInstance().setPayment(payment, new VoucherDiagFragmen.VoucherSelectCallback() {
                @Override
                public void onClick(Payment.ListBean.voucherNewListBean item) {
                    // Picking a voucher clears the welfare-stamp label and id, mirroring the stamp
                    // picker, and shows the discount as -￥ followed by the voucher's money.
                    tv_youhui_money_fl.setText("");
                    tv_youhui_moner.setText("-￥"+item.getMoney());
                    tickid_vocer = item.getId();
                    tickid_flj = 0;
                    // amount must parse as a decimal string here, or the BigDecimal constructor
                    // throws NumberFormatException.
                    BigDecimal b1 = new BigDecimal(amount);
                    BigDecimal b2 = new BigDecimal(item.getMoney());
                    b1 = b1.subtract(b2);
                    // The price is the amount minus the voucher money, floored at zero: an amount
                    // of 30 with a 10 voucher shows ¥20, and with a 50 voucher the result is -20,
                    // so it shows ¥0.
                    if(b1.doubleValue()<=0){
                        tv_price.setText("¥" + 0);
                        voucher_mont = "¥" + 0;
                    }else{
                        tv_price.setText("¥" + b1);
                        voucher_mont = "¥" + b1;
                    }
                    FLVoucherDiagFragmen.getInstance().setTitckid(0);
                }
                @Override
                public void onCanel() {
                    // Cancel restores the full amount and clears only the voucher id.
                    tv_youhui_moner.setText("-￥0");
                    tickid_vocer = 0;
                    tv_price.setText("¥" + amount);
                    voucher_mont = "¥" + amount;
                }
            }).show(HSSDK.getA().getFragmentManager(), "VoucherDiagFragmen");
        }else{
            CommonUtils.showToast("当前无可用代金券");
        }
    }

    /**
     * Runs when balance method 555 or 888 is chosen: it greys out the scan button and drops any
     * voucher or stamp, here and in both picker singletons, restoring the full price.
     */
    private void selsctPtb(){
        isShowSaoma = false;
        tv_saoma.setBackgroundResource(ResourceUtil.getDrawableId(mContext,"cdk_text_bg_saoma_gray"));
        tv_price.setText("¥" + amount);
        voucher_mont = "¥" + amount;
        tickid_flj = 0;
        tickid_vocer = 0;
        tv_youhui_money_fl.setText("");
        tv_youhui_moner.setText("-￥0");
        FLVoucherDiagFragmen.getInstance().setTitckid(0);
        VoucherDiagFragmen.getInstance().setTitckid(0);
    }

    /**
     * Renders one row per payment method straight from payment's list and turns taps into
     * selection changes on that shared model.
     */
    public class MyPayBaseAdapter extends BaseAdapter {
        int ii = 0;

        MyPayBaseAdapter() {
        }

        @Override
        public int getCount() {
            return payment.getList().getPaymentMethodList().size();
        }

        @Override
        public Payment.ListBean.PaymentMethodListBean getItem(int position) {
            return payment.getList().getPaymentMethodList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Per adapter instance: only the first recommended row bound after creation gets
         * auto-checked.
         */
        boolean isFirstRender = true;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every field below is set again for the current item.
                convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(getActivity(), "list_item_payment_dialog"), null);

            }
            Payment.ListBean.PaymentMethodListBean item = getItem(position);

            ImageView iv_logo = convertView.findViewById(ResourceUtil.getId(mContext,"iv_logo"));
            // The tag records which logo this row expects; it is compared when Glide delivers the
            // image.
            iv_logo.setTag(item.getLogo());

            TextView tvName = convertView.findViewById(ResourceUtil.getId(mContext,"tv_name"));
            CheckBox checkBox = convertView.findViewById(ResourceUtil.getId(mContext,"check_box"));
            FreeText recommend = convertView.findViewById(ResourceUtil.getId(mContext,"tv_recommend"));

            FreeText tvTotal = convertView.findViewById(ResourceUtil.getId(mContext,"tv_total"));
            // The listener is removed before setChecked, so rebinding a recycled row does not fire
            // select for either the old item or the new one.
            checkBox.setOnCheckedChangeListener(null);
            Glide.with(mContext).load(item.getLogo()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // 复用的条目可能已换了图标，只在 tag 一致时设置
                    String tag = iv_logo.getTag().toString();
                    if (item.getLogo().equals(tag)){
                        iv_logo.setImageDrawable(resource);
                    }

                }
            });
            tvName.setText(item.getName());
            checkBox.setChecked(item.isChecked());
            // Tapping the row or the checkbox both route to select, which decides the new checked
            // state itself.
            convertView.findViewById(ResourceUtil.getId(mContext,"container")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(item);
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    select(item);
                }
            });

            recommend.setVisibility(item.getRec() == 1 ? View.VISIBLE : View.GONE);
            // The posted setChecked fires the listener attached above, so select(item) runs as if
            // the user had tapped the recommended row; posting defers it until after getView
            // returns.
            if (isFirstRender && item.getRec() == 1) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        checkBox.setChecked(true);
                    }
                });
                isFirstRender = false;
            }
            // The balance line appears only for methods whose total is set.
            if (item.getTotal() != null) {
                tvTotal.setVisibility(View.VISIBLE);
                tvTotal.setTextColor(Color.GRAY);
                tvTotal.setBackgroundColor(Color.WHITE);
                tvTotal.setText("余额:"+item.getTotal());
            } else {
                tvTotal.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Applies one tap to the checked flags and refreshes the list. 555 and 888 toggle
         * themselves and clear 2 and 3; 2 and 3 always become checked and clear every other row,
         * so tapping them again does not uncheck them. Any other id changes nothing but still
         * refreshes.
         */
        private void select(Payment.ListBean.PaymentMethodListBean item) {
            switch (item.getId()) {
                case 555: {
                    // For example, with 2 checked and 555 and 888 unchecked, tapping 555 leaves
                    // 555 checked and 2 unchecked; tapping 555 again unchecks it, while cheackid
                    // stays 555.
                    cheackid = 555;
                    selsctPtb();
                    for (Payment.ListBean.PaymentMethodListBean methodListBean : payment.getList().getPaymentMethodList()) {
                        LogA.d("遍历："+methodListBean.getId());
                        if(methodListBean.getId()==2){
                            methodListBean.setChecked(false);
                        }
                        if(methodListBean.getId()==3){
                            methodListBean.setChecked(false);
                        }
                        if (methodListBean.getId() == 555) {
                            if(methodListBean.isChecked()){
                                methodListBean.setChecked(false);
                            }else{
                                methodListBean.setChecked(true);
                            }
                        }
                    }
                    break;
                }
                case 888: {
                    // Same as 555 but for 888; 555 keeps its state, which is how both can end up
                    // checked at once.
                    cheackid = 888;
                    selsctPtb();
                    for (Payment.ListBean.PaymentMethodListBean methodListBean : payment.getList().getPaymentMethodList()) {
                        LogA.d("遍历："+methodListBean.getId());
                        if(methodListBean.getId()==2){
                            methodListBean.setChecked(false);
                        }
                        if(methodListBean.getId()==3){
                            methodListBean.setChecked(false);
                        }
                        if (methodListBean.getId() == 888) {
                            if(methodListBean.isChecked()){
                                methodListBean.setChecked(false);
                            }else{
                                methodListBean.setChecked(true);
                            }

                        }
                    }
                    break;
                }
                case 2:
                case 3:{
                    // Enables scan-code payment and sets cheackid to -1, so the voucher and stamp
                    // pickers can open again.
                    isShowSaoma = true;
                    tv_saoma.setBackgroundResource(ResourceUtil.getDrawableId(mContext,"cdk_text_bg_saoma"));

                    cheackid = -1;
                    item.setChecked(true);
                    for (Payment.ListBean.PaymentMethodListBean methodListBean : payment.getList().getPaymentMethodList()) {
                        if (methodListBean.getId() != item.getId()) {
                            methodListBean.setChecked(false);
                        }
                    }
                    break;
                }
            }
            // Rebinding makes every checkbox match the model, since select only changed the bean
            // flags.
            notifyDataSetChanged();
        }

    }
    /**
     * Debounce window in milliseconds.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;  //两次点击的最小间隔
    private static long lastClickTime;
    /**
     * Returns true when at least 1000 ms have passed since the previous call, and false otherwise;
     * every call records its own time. With calls at 5000, 5400 and 6500 ms the results are true,
     * false and true (6500 − 5400 = 1100). lastClickTime starts at 0, so the first call returns
     * true, and the field is static, so all callers share it.
     */
    public static boolean isFastClick() {

        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();//记录系统时间

        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;

    }

    private void initData(){
    }
}
