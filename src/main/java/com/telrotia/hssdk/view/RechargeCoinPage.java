package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Coin recharge: pick an option from getPayCoinList, then pay it by WeChat (payment 2) or Alipay
 * (payment 3) in PayActivity.
 */
public class RechargeCoinPage extends MyDiagFragment {

    static class CoinOption {
        int id;
        String title;
        String money;
    }

    private final List<CoinOption> options = new ArrayList<>();
    private int selected = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "recharge_coin_win"), container, false);
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(v -> dismiss());
        ListView listView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "list_view"));
        BaseAdapter adapter = new OptionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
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
                selected = options.isEmpty() ? -1 : 0;
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    private void pay(int payment) {
        if (selected < 0) {
            logic_suspended_win.showToast("请选择充值金额");
            return;
        }
        logic_suspended_win.showPaymentPage(getActivity(), options.get(selected).id, payment);
    }

    private class OptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity(), "item_view"), parent, false);
            }
            CoinOption option = options.get(position);
            TextView title = convertView.findViewById(ResourceUtil.getId(getActivity(), "title"));
            TextView money = convertView.findViewById(ResourceUtil.getId(getActivity(), "money"));
            title.setText(option.title);
            money.setText("￥" + option.money);
            int color = position == selected ? Color.parseColor("#FE6B01") : Color.BLACK;
            title.setTextColor(color);
            money.setTextColor(color);
            return convertView;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        logic_suspended_win.isShowRechargeCoinPage = false;
    }
}
