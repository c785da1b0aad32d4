/*
 * Shows a non-cancelable dialog where the user picks one exchange tier from a server-supplied list
 * and redeems it against a balance. onCreateView binds the views through init and then calls
 * initData, whose request callback stores the tiers, builds one tile per tier in setData and
 * parses the balance. Tile clicks keep mIndex and selectedMoney in step with the highlighted tile.
 * The submit button checks the balance against selectedMoney and then requests the exchange for
 * txList.get(mIndex). A success refreshes the coin data, shows a TipWin and dismisses, and
 * onDismiss clears logic_suspended_win.isShowExchangePage.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.entity.RedPacketEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.HSUtil;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExchangePage extends MyDiagFragment {

    private String title = "";
    private TextView tip_text2;
    private TextView total_money;
    private GridLayout btn_container;
    /**
     * One tile per tier, built in setData; a tile's position here equals its tier's index in
     * txList and its view tag.
     */
    private List<TextView> tv_list;
    /**
     * Index of the selected tier; it starts at 0 to match the first tile, which setData selects by
     * default, and submit uses it to choose which tier's num to send.
     */
    private int mIndex = 0;
    /**
     * Price of the selected tier; it stays 0 until setData runs.
     */
    private float selectedMoney;
    /**
     * Balance parsed from the list response; it stays 0 until that request succeeds.
     */
    private float total_man;
    private List<RedPacketEntry.ListBean> txList; //兑换列表


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches don't close the dialog, so only the close button or a
        // successful exchange dismisses it.
        setCancelable(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature can only be requested before the dialog's content is set, so the title
        // bar is removed here, before the view is returned.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "exchange_win"), container, false);
        // The list is created before initData starts the request, so setData always has a list to
        // add to.
        tv_list=new ArrayList<>();
        init(view);

        initData();

        return view;
    }

    private void initData() {

        logic_suspended_win.requestxEchangeCoinIndexListUrl(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getActivity() == null) return; // closed before the tiers came
                RedPacketEntry redPacketEntry=new Gson().fromJson(data,new TypeToken<RedPacketEntry>(){}.getType());
                txList=redPacketEntry.getCoinList();
                // Tiles are built before the balance is shown; Float.parseFloat throws on a
                // non-numeric total only after the balance text has already been set.
                setData();
                // Html.fromHtml turns the font tag into colored text, so only the amount is drawn
                // in red.
                String tip="零钱余额：<font color=\"#FF0000\">"+redPacketEntry.getTotal()+"</font>元";
                tip_text2.setText(Html.fromHtml(tip));
                total_man=Float.parseFloat(redPacketEntry.getTotal());
            }
        });
    }

    private void init(View view) {
        tip_text2=view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tip_text2"));
        ImageView close_btn = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn"));
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "title"));
        TextView tip_text = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "withdrawal_type"));
        // 总金额
        total_money=view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "total_money"));
        TextView btn_submit = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_submit"));
        btn_container=view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_container1"));
        btn_submit.setOnClickListener(v -> {
            // Submit does nothing while the tier list hasn't arrived or is empty.
            if (txList != null && txList.size()>0){
                LogUtils.d("当前的零钱余额"+total_man+"总价："+selectedMoney);

                // The balance is compared against the price of the selected tier, selectedMoney. For
                // example, a balance of 5.0 against a price of 6.0 shows the shortage toast.
                if (total_man>=selectedMoney){
                    // Sends the num of the tier at mIndex, which is the tile the user last tapped,
                    // or tier 0 if none was tapped.
                    logic_suspended_win.requestExchangeCoinUrl(txList.get(mIndex).getNum(), new HttpCallBack() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            // 成功后通知页面刷新 币數據
                            logic_suspended_win.notifyMoneyagDataSetChanged();
                            TipWin tipWin=new TipWin();
                            tipWin.setTitle("");
                            tipWin.setTip_content(msg);
                            // The result dialog uses the fragment manager of HSSDK.getA() and
                            // shows the server's msg, so it stays up after this dialog is
                            // dismissed on the next line.
                            tipWin.show(HSSDK.getA().getFragmentManager(),"TipWin");
                            dismiss();
                        }
                    });
                }else{
                    CommonUtils.showTopToast("零钱不足无法兑换");
                }
            }

        });

    }

    private void setData() {
        for (int i = 0; i < txList.size(); i++) {
            TextView textView = new TextView(getActivity());
            tv_list.add(textView);
            // 设置样式
            textView.setGravity(Gravity.CENTER);
            // The tag holds the tier index, which the click listener reads back to find the tier.
            textView.setTag(i);
            // 默认选中第一项
            if (i==0){
                // The orange set here is overwritten by the grey color set later in the loop;
                // setSelStatus(0) after the loop applies the selected look again.
                textView.setSelected(true);
                textView.setTextColor(Color.parseColor("#FC7000"));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index=Integer.parseInt(v.getTag().toString());
                    // All tiles are reset first and then only the tapped one is highlighted, so
                    // exactly one tile looks selected.
                    setNorStatus();
                    setSelStatus(index);
                    mIndex=index;
                    total_money.setText("￥"+txList.get(index).getMoney());
                    selectedMoney=txList.get(index).getMoney();


                }
            });
            textView.setBackground(getNorBg());
            // Width 0 with a column weight of 1 makes the tiles share each row's width equally,
            // and each tile is 40 dp high.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(0, HSUtil.dp2px(getActivity(), 40)));
            params.setGravity(Gravity.CENTER);
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.setMargins(HSUtil.dp2px(getActivity(), 15), HSUtil.dp2px(getActivity(), 15), 0, 0);
            textView.setLayoutParams(params);
            textView.setTextColor(Color.parseColor("#625F5F"));
            textView.setText(txList.get(i).getCoin()+ "平台币");
            textView.setTextSize(12);
            btn_container.addView(textView);
        }
        // With an empty list this is a no-op, because setSelStatus checks tv_list first.
        setSelStatus(0);
        // For an empty list, selectedMoney stays 0 and the total label keeps its layout text.
        if (tv_list.size()>0){
            total_money.setText("￥"+txList.get(0).getMoney());
            selectedMoney=txList.get(0).getMoney();
        }

    }

    private void setNorStatus() {
        // 初始化状态
        GradientDrawable bgNor = getNorBg();
        if (tv_list.size()>0){
            for (TextView textView : tv_list) {
                textView.setTextColor(Color.parseColor("#625F5F"));
                textView.setBackground(bgNor);

            }
        }

    }

    private void setSelStatus(int index) {
        // 设置选中样式
        GradientDrawable bgSel = getSelBg();
        if (tv_list.size()>0){
            // The index must lie inside tv_list; callers pass 0 or a tag that setData assigned.
            tv_list.get(index).setTextColor(Color.parseColor("#FC7000"));
            tv_list.get(index).setBackground(bgSel);
        }
    }

    /*未选中状态*/
    private GradientDrawable getNorBg() {

        // Each call builds a new drawable with 5 dp rounded corners, so each selected tile gets
        // its own instance.
        GradientDrawable bgNor = new GradientDrawable();
        bgNor.setColor(Color.parseColor("#D0D0D0"));
        bgNor.setCornerRadius(HSUtil.dp2px(getActivity(), 5));
        return bgNor;
    }

    /*选中状态*/
    private GradientDrawable getSelBg() {
        GradientDrawable bgSel = new GradientDrawable();
        // The eight-digit form puts the alpha byte first, so this fill is mostly transparent.
        bgSel.setColor(Color.parseColor("#1aff6b00"));
        bgSel.setCornerRadius(HSUtil.dp2px(getActivity(), 5));
        return bgSel;

    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is reset on every close, both from the close button and after a successful
        // exchange.
        logic_suspended_win.isShowExchangePage = false;
    }



}
