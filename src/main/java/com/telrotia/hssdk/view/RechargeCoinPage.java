/*
 * Shows a non-cancelable list of coin options loaded from requestPayCoinListUrl into the options
 * list that the adapter draws from. Tapping a row stores its index and redraws, so the chosen row
 * is highlighted. Each pay button passes the selected option's id, with payment code 2 or 3, to
 * showPaymentPage. Dismissing clears isShowRechargeCoinPage.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.CommonAdapter;
import com.telrotia.hssdk.util.ListViewViewHolder;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.List;

/**
 * Coin recharge: pick an option from getPayCoinList, then pay it by WeChat (payment 2) or Alipay
 * (payment 3) in PayActivity.
 */
public class RechargeCoinPage extends MyDiagFragment {

    /**
     * Gson fills this by field name from the response: id goes to payment, while title and money
     * are only displayed.
     */
    static class CoinOption {
        int id;
        String title;
        String money;
    }

    private final List<CoinOption> options = new ArrayList<>();
    /**
     * -1 means nothing is chosen. It becomes 0 when a non-empty list arrives, so the first option
     * starts out selected.
     */
    private int selected = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, "recharge_coin_win");
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(v -> dismiss());
        ListView listView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "list_view"));
        // The adapter is given the options field itself. The response callback refills that same
        // list in place and then notifies, so no new adapter is needed.
        BaseAdapter adapter = new OptionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // A tap only moves the highlight; nothing is paid until a pay button reads selected.
            selected = position;
            adapter.notifyDataSetChanged();
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "wx_btn_submit")).setOnClickListener(v -> pay(2));
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "zfb_btn_submit")).setOnClickListener(v -> pay(3));
        logic_suspended_win.requestPayCoinListUrl(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                List<CoinOption> list = new Gson().fromJson(data, new TypeToken<List<CoinOption>>() {
                }.getType());
                options.clear();
                options.addAll(list);
                // Example: a response with three options selects index 0. An empty response leaves
                // -1, so a pay tap only shows the toast.
                selected = options.isEmpty() ? -1 : 0;
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    private void pay(int payment) {
        // This guard covers both the time before the list has loaded and an empty list.
        if (selected < 0) {
            logic_suspended_win.showToast("请选择充值金额");
            return;
        }
        logic_suspended_win.showPaymentPage(getActivity(), options.get(selected).id, payment);
    }

    private class OptionAdapter extends CommonAdapter {
        OptionAdapter() {
            super(getActivity(), ResourceUtil.getLayoutId(getActivity(), "item_view"), options);
        }

        @Override
        public void convert(ListViewViewHolder holder, Object item) {
            CoinOption option = (CoinOption) item;
            TextView title = holder.getView(ResourceUtil.getId(context, "title"));
            TextView money = holder.getView(ResourceUtil.getId(context, "money"));
            title.setText(option.title);
            // money is shown as received, prefixed with the yuan sign.
            money.setText("￥" + option.money);
            // Compares by reference with the option at selected. For example, with selected 1 only
            // the second row is drawn in #FE6B01 and the rest are black.
            int color = selected >= 0 && options.get(selected) == option ? Color.parseColor("#FE6B01") : Color.BLACK;
            title.setTextColor(color);
            money.setTextColor(color);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        logic_suspended_win.isShowRechargeCoinPage = false;
    }
}
