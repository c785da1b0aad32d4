/*
 * A non-cancelable dialog where the user picks one of several withdrawal amounts and submits it.
 * On creation it inflates the layout, wires the close and submit buttons, then asks
 * logic_suspended_win for the amount list; the callback builds one grid button per entry, selects
 * the first and shows the balance. A tap on a button stores its index in mIndex and its amount in
 * selectedMoney. Submit checks selectedMoney against the balance total_man, then sends the num of
 * txList[mIndex]. Any dismissal clears logic_suspended_win.isShowWithdrawalPage.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.entity.RedPacketEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.HSUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class WithdrawalPage extends MyDiagFragment {
    /**
     * Amount of the selected option; setData leaves it at the first entry's money and each button
     * tap replaces it.
     */
    private float selectedMoney;
    /**
     * Balance parsed from the server's total; stays 0 until the list request succeeds, so any
     * submit before then that reaches the check is refused unless the amount is 0 or less.
     */
    private float total_man;
    private GridLayout btn_container;
    private String title = "";
    private TextView tip_text1, total_money;
    /**
     * Buttons in the same order as txList, so a button's tag indexes both lists.
     */
    private List<TextView> tv_list;
    /**
     * Index into txList of the selected option, sent on submit; starts at 0 to match the default
     * selection made in setData.
     */
    private int mIndex = 0;
    /**
     * Null until the list response arrives; submit does nothing while it is null or empty.
     */
    private List<RedPacketEntry.ListBean> txList;

    /**
     * Time of the last accepted submit tap; with LIMIT_TIME, taps within 800 ms of it are ignored.
     */
    private long lastClickTime = 0;
    public static final int LIMIT_TIME = 800;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches no longer close the dialog; only the close button or a
        // successful withdrawal does.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // The no-title feature must be requested before the window gets its content, so it
                // is done before the view is built and returned.
                Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "withdrawal_win"), container, false);
        tv_list = new ArrayList<>();
        // init must run before initData, because the response callback writes into tip_text1,
        // total_money and btn_container, which init looks up.
        init(view);
        initData();
        return view;
    }

    private void initData() {
        //请求每个提现页面的数据
        logic_suspended_win.requestWithdrawalListUrl(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getActivity() == null) return; // closed before the list came
                RedPacketEntry redPacketEntry = new Gson().fromJson(data, new TypeToken<RedPacketEntry>() {
                }.getType());
                txList = redPacketEntry.getTxList();
                setData();
                String htmlString = "零钱余额：<font color=\"#FF0000\">" + redPacketEntry.getTotal() + "</font>元"; // 包含HTML标签的字符串
                tip_text1.setText(Html.fromHtml(htmlString));
                // The balance text is parsed as a float, e.g. "12.5" gives 12.5f; a non-numeric
                // total throws NumberFormatException.
                total_man = Float.parseFloat(redPacketEntry.getTotal());
            }
        });
    }

    // 判断当前是否可以提现
    private boolean isWithdrawa(String redAmout, String currAmout) {
        // True only when the first string parses to a strictly larger integer: ("10","5") gives
        // true, ("5","5") false; non-integer text such as "1.5" throws.
        return Integer.parseInt(redAmout) > Integer.parseInt(currAmout);
    }

    private void init(View view) {
        tip_text1 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tip_text1"));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_TitleTip = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "title"));
        //副标题
        TextView currentTab = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "withdrawal_type"));
        total_money = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "total_money"));
        TextView btn_submit = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_submit"));
        btn_container = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_container1"));
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Debounce: with lastClickTime 1000 a tap at 1500 is only 500 ms later and is
                // ignored, while a tap at 1900 (900 ms) is accepted and becomes the new
                // lastClickTime.
                if (currentTime - lastClickTime > LIMIT_TIME) {
                    lastClickTime = currentTime;
                    //请求提现接口
                    if (txList != null && txList.size() > 0) {
                        LogUtils.d("当前的零钱余额" + total_man + "总价：" + selectedMoney);
                        //判断当前是否具有足够的提现额零钱
                        if (!(total_man >= selectedMoney)) {
                            CommonUtils.showTopToast("零钱不足无法提现");
                            return;
                        }
                        //申请提现
                        logic_suspended_win.requestGetWithdrawDepositsUrl(txList.get(mIndex).getNum(), new HttpCallBack() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                //更新外界零钱界面
                                logic_suspended_win.notifyMoneyagDataSetChanged();
                                // The tip is shown through HSSDK.getA()'s fragment manager rather
                                // than this dialog's, so it stays up after dismiss() closes this
                                // page.
                                new TipWin().setTitle("").setTip_content(msg).show(HSSDK.getA().getFragmentManager(), "TipWin");
                                dismiss();
                            }

                            @Override
                            public void onFailed(String code, String msg, String data) {
                                // On failure the dialog stays open; lastClickTime was already
                                // updated, so another submit is accepted after 800 ms.
                                super.onFailed(code, msg, data);
                                LogUtils.d("http请求返回参数==========onFailed=====：" + code + msg + data);
                            }
                        });
                    }
                } else {
                    LogA.d("当前点击提现按钮过快");
                }
            }
        });
    }

    /**
     * Builds one equal-width button per txList entry in btn_container, tags each with its index
     * for the shared click handler, then selects entry 0 and shows its amount.
     */
    private void setData() {
        for (int i = 0; i < txList.size(); i++) {
            TextView textView = new TextView(getActivity());
            tv_list.add(textView);
            textView.setGravity(Gravity.CENTER);
            textView.setTag(i);
            // The orange set here is overwritten by the grey text color below; setSelStatus(0)
            // after the loop restores it.
            if (i == 0) {
                textView.setSelected(true);
                textView.setTextColor(Color.parseColor("#FC7000"));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = Integer.parseInt(v.getTag().toString());
                    // Every button is reset to grey first, then only the tapped one is
                    // highlighted, so exactly one looks selected.
                    setNorStatus();
                    setSelStatus(tag);
                    mIndex = tag;//点击的当前按钮
                    total_money.setText("￥" + txList.get(tag).getMoney());
                    // selectedMoney is the amount compared with total_man on submit; it follows the
                    // last tapped button.
                    selectedMoney = txList.get(tag).getMoney();
                }
            });
            textView.setBackground(getNorBg());//初始化
            //宽0 高40
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(
                    0, HSUtil.dp2px(getActivity(), 40)));
            layoutParams.setGravity(Gravity.CENTER);
            //设置列占比  1:均分
            layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            layoutParams.setMargins((HSUtil.dp2px(getActivity(), 15)), (HSUtil.dp2px(getActivity(), 15)), 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.parseColor("#625F5F"));
            //设置文本
            textView.setText(txList.get(i).getMoney() + "元");
            textView.setTextSize(12);
            //设置默认需要提现的零钱
            selectedMoney = txList.get(i).getMoney();
            btn_container.addView(textView);
        }
        // With an empty list no buttons are added and the default selection is skipped, since
        // txList.get(0) below would throw.
        if (txList.size() == 0) {
            return;
        }
        //第一个按钮设为选中状态
        setSelStatus(0);
        //设置默认
        total_money.setText("￥" + txList.get(0).getMoney());
        //总价
        selectedMoney = txList.get(0).getMoney();//默认零钱

    }

    private void setNorStatus() {
        //初始背景色 灰色
        GradientDrawable norBg = getNorBg();
        if (tv_list.size() > 0) {
            for (TextView textView : tv_list) {
                textView.setTextColor(Color.parseColor("#625F5F"));
                textView.setBackground(norBg);
            }
        }
    }

    private void setSelStatus(int i) {
        //选中后背景色 橙色
        GradientDrawable selBg = getSelBg();
        // The guard covers an empty list; i must still be a valid index into tv_list.
        if (tv_list.size() > 0) {
            TextView textView = tv_list.get(i);
            textView.setTextColor(Color.parseColor("#FC7000"));
            textView.setBackground(selBg);
        }
    }

    private GradientDrawable getNorBg() {
        // A new drawable is built on every call, so callers can assign it without sharing state
        // with earlier ones.
        GradientDrawable gradientDrawable = new GradientDrawable();
        //灰色背景
        gradientDrawable.setColor(Color.parseColor("#D0D0D0"));
        //圆角
        gradientDrawable.setCornerRadius(HSUtil.dp2px(getActivity(), 5));
        return gradientDrawable;
    }

    private GradientDrawable getSelBg() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //橙色背景
        gradientDrawable.setColor(Color.parseColor("#1aff6b00"));
        //圆角
        gradientDrawable.setCornerRadius(HSUtil.dp2px(getActivity(), 5));
        return gradientDrawable;
    }

    private void changeBtnStatus(int index, TextView view) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resets the shared flag whichever way the dialog closes: close button, successful
        // withdrawal or system dismissal.
        logic_suspended_win.isShowWithdrawalPage = false;
    }
}
