/*
 * Shows a four-entry wallet summary: the jf, djj, ptb and cwd entries each have a clickable row, a
 * red marker view and an amount TextView, all found by name in the "user_money_page" layout. The
 * constructor only inflates and wires views; amounts appear after initWalletData posts to the
 * wallet endpoint and its callback parses a WalletInfo, writes each amount as text and copies it
 * into the int fields. The djj marker starts from the "redvocershow" SPUtils flag and is later
 * toggled by notifyRedShow and notifyRedNoShow. A click on any row goes through onClick to the
 * matching logic_suspended_win page.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.WalletInfo;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

public class MyMoneyNewBag extends LinearLayout implements View.OnClickListener {
    private TextView page_tv_jf_money;
    private LinearLayout page_ll_jf;
    private View page_v_jf_red;
    private TextView page_tv_djj_money;
    private LinearLayout page_ll_djj;
    private View page_v_djj_red;
    private TextView page_tv_ptb_money;
    private LinearLayout page_ll_ptb;
    private View page_v_ptb_red;
    private TextView page_tv_cwd_money;
    private LinearLayout page_ll_cwd;
    private View page_v_cwd_red;
    int total = 0;
    int voucherCount =0;
    int coin = 0;
    int changwantotal =0;
    /**
     * This constructor starts no request, so the amounts stay at the layout's defaults until
     * initWalletData is called.
     */
    public MyMoneyNewBag(Context context) {
        super(context);
        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "user_money_page"), null);
        init(view);
        addView(view);
    }

    /**
     * No parameters are added to the request here, and getSdkLoginInfo is left empty because only
     * onSuccess is used. The four values are both displayed and kept in total, voucherCount, coin
     * and changwantotal, so those fields hold 0 until the first successful response and the latest
     * values after it.
     */
    public void initWalletData() {
        HttpUtil.url("https://www.wallet-host.example/mobile/AppGame/wallet")
                .post(new HttpCallBack() {
                    @Override
                    public void getSdkLoginInfo(HSLoginInfo loginInfo) {

                    }

                    @Override
                    public void onSuccess(String data, String tag) {
                        // WalletInfo is not generic, so its class is passed straight to Gson;
                        // appending "" turns each int into its decimal text, for example 12
                        // becomes "12".
                        WalletInfo walletInfo = new Gson().fromJson(data, WalletInfo.class);
                        page_tv_jf_money.setText(walletInfo.getIntegralTotal()+"");
                        page_tv_djj_money.setText(walletInfo.getVoucherCount()+"");
                        page_tv_ptb_money.setText(walletInfo.getCoinTotal()+"");
                        page_tv_cwd_money.setText(walletInfo.getChangwuanTotal()+"");
                        total = walletInfo.getIntegralTotal();
                        voucherCount = walletInfo.getVoucherCount();
                        coin = walletInfo.getCoinTotal();
                        changwantotal = walletInfo.getChangwuanTotal();
                    }


                });
    }

    /**
     * Only the djj marker is toggled; the jf, ptb and cwd markers are found in init but never
     * changed in this class. Both methods do nothing while the marker is null.
     */
    public void notifyRedNoShow(){
        if (page_v_djj_red!=null)
            page_v_djj_red.setVisibility(GONE);
    }


    public void notifyRedShow(){
        if (page_v_djj_red!=null)
            page_v_djj_red.setVisibility(VISIBLE);
    }

    private void init(View view) {
        page_ll_jf = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_ll_jf"));
        page_v_jf_red = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_v_jf_red"));
        page_tv_jf_money = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_jf_money"));

        page_ll_djj = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_ll_djj"));
        page_v_djj_red = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_v_djj_red"));
        page_tv_djj_money = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_djj_money"));



        page_ll_ptb = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_ll_ptb"));
        page_v_ptb_red = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_v_ptb_red"));
        page_tv_ptb_money = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_ptb_money"));


        page_ll_cwd = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_ll_cwd"));
        page_v_cwd_red = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_v_cwd_red"));
        page_tv_cwd_money = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "page_tv_cwd_money"));
        // The flag defaults to false, so the marker stays hidden unless "redvocershow" was stored
        // as true; this sets only the starting state, and the notify methods change it later
        // without writing the flag back.
        boolean showRed=SPUtils.getInstance().getBoolean("redvocershow",false);
        if (showRed){
            page_v_djj_red.setVisibility(VISIBLE);
        }else{
            page_v_djj_red.setVisibility(GONE);
        }

        // The panel itself listens for all four rows, and onClick tells them apart by view id.
        page_ll_jf.setOnClickListener(this);
        page_ll_djj.setOnClickListener(this);
        page_ll_ptb.setOnClickListener(this);
        page_ll_cwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row's id is checked in its own if, so the rows need distinct ids for a click to
        // open exactly one page.
        int id = v.getId();

        if (id == page_ll_jf.getId()) {
            logic_suspended_win.ShowMyTotalJFPage();
        }

        if (id == page_ll_djj.getId()) {
            logic_suspended_win.showMyVocerPage();
        }

        if (id == page_ll_ptb.getId()) {
            logic_suspended_win.showMyRecordMoneyPage();
        }

        if (id == page_ll_cwd.getId()) {
            logic_suspended_win.ShowMyCwdMoneyPage();
        }
    }
}
