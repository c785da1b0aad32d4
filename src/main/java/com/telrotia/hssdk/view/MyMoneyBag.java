/*
 * Builds a balance panel from the "my_money_bag" layout, wires its buttons and, when type is 0,
 * requests balance info through logic_suspended_win to show the returned total and rule text. The
 * constructor stores type before init and getData run, because both read it. Type decides whether
 * chongzhi_coin is hidden, which page that button opens, and which text the wenti dialog shows.
 * The result arrives later through an HttpCallBack, and setData fills money and content, which the
 * tixian and wenti handlers read when clicked.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.entity.RedPacketEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.List;

public class MyMoneyBag extends RelativeLayout {
    private TextView money;
    TextView chongzhi_coin;
    private List<RedPacketEntry.ListBean> txList;
    private int type;
    private String content;
    private String content_coin;

    /**
     * The view is inflated without a parent and added only after init has found its children and
     * getData has started the request, so money is already assigned before the callback can write
     * to it.
     */
    public MyMoneyBag(Context context,int type1) {
        super(context);
        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(),"my_money_bag"), null);
        type = type1;
        init(view,type);
        getData();
        addView(view);
    }

    /**
     * Only type 0 sends a request; for any other type money and content keep their layout and
     * field defaults. onSuccess parses the response string as a RedPacketEntry with Gson and hands
     * it to setData.
     */
    public void getData() {
        if (type == 0){
            logic_suspended_win.requestMyMoneyBagInfo(new HttpCallBack() {
                @Override
                public void onSuccess(String data, String tag) {
                    RedPacketEntry entry = new Gson().fromJson(data,new TypeToken<RedPacketEntry>(){}.getType());
                    setData(entry);
                }
            });
        }
    }

    /**
     * Appending "" turns the total into its text form, so a total of 0 shows as "0", the text the
     * tixian handler checks; content is kept for the wenti dialog.
     */
    private void setData(RedPacketEntry entry) {
        money.setText(entry.getTotal()+"");
        content = entry.getRule();
    }

    /**
     * Every view is looked up by resource name at runtime through ResourceUtil, so the inflated
     * layout must define each of these names.
     */
    private void init(View view, int type) {
        chongzhi_coin = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(),"chongzhi_coin"));
        TextView tixian = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(),"tixian"));
        TextView title = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(),"title"));
        Button wenti = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(),"wenti"));
        money = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(),"money"));
        ImageView img_icon = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(),"icon"));
        TextView pay_record = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(),"pay_record"));
        pay_record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record page receives the same type this panel was built with.
                logic_suspended_win.showRecordWradPage(type);
            }
        });


        // The button is hidden only for type 0, yet its listener below still branches on type.
        if (type == 0){
            chongzhi_coin.setVisibility(GONE);
        }
        chongzhi_coin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0){
                    logic_suspended_win.showExchangePage();
                }else{
                    logic_suspended_win.showRechargeCoinPage();
                }
            }
        });
        tixian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal is refused with a top toast only when the displayed text is exactly
                // "0" or "0.00"; any other text, such as "0.0" or the layout's text before data
                // arrives, opens the withdrawal page.
                if (money.getText().equals("0") || money.getText().equals("0.00")){
                    CommonUtils.showTopToast("零钱不足，无法提现");
                }else {
                    logic_suspended_win.showWithdrawalPage();
                }
            }
        });
        wenti.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // content comes from setData, so opening the dialog before the type 0 request
                // succeeds passes null; other types pass content_coin. Both dialogs are shown
                // through HSSDK.getA()'s fragment manager under the tag "TipWin".
                if (type == 0){
                    TipWin tipWin = new TipWin();
                    tipWin.setTitle("说明")
                            .setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                            .setTip_content(content)
                            .show(HSSDK.getA().getFragmentManager(), "TipWin");
                }else {
                    TipWin tipWin = new TipWin();
                    tipWin.setTitle("说明")
                            .setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                            .setTip_content(content_coin)
                            .show(HSSDK.getA().getFragmentManager(), "TipWin");
                }

            }
        });
    }

}
