package com.telrotia.hssdk.view.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.view.MyDiagFragment;

import java.util.List;
import java.util.Objects;

/**
 * Voucher picker of the pay dialog. Tapping the selected voucher again cancels it.
 */
public class VoucherDiagFragmen extends MyDiagFragment {

    public interface VoucherSelectCallback {
        void onClick(Payment.ListBean.voucherNewListBean item);

        void onCanel();
    }

    private static VoucherDiagFragmen voucherDiagFragmen;

    public static VoucherDiagFragmen getInstance() {
        if (voucherDiagFragmen == null) {
            voucherDiagFragmen = new VoucherDiagFragmen();
        }
        return voucherDiagFragmen;
    }

    private Payment payment;
    private VoucherSelectCallback callback;
    /** Id of the selected voucher, 0 for none. */
    private int titckid;

    public void setTitckid(int titckid) {
        this.titckid = titckid;
    }

    public VoucherDiagFragmen setPayment(Payment payment, VoucherSelectCallback callback) {
        this.payment = payment;
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "doalog_voucher"), container, false);
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "iv_vouchers_close")).setOnClickListener(v -> dismiss());
        List<Payment.ListBean.voucherNewListBean> list = payment.getList().getVoucherNewList();
        ListView listView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "vouchers"));
        listView.setAdapter(new ArrayAdapter<Payment.ListBean.voucherNewListBean>(getActivity(), 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "list_item_voucher_item"), parent, false);
                }
                Payment.ListBean.voucherNewListBean item = getItem(position);
                ((TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_money"))).setText("￥" + item.getMoney());
                CheckBox checkBox = convertView.findViewById(ResourceUtil.getId(getContext(), "check_box"));
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                checkBox.setChecked(item.getId() == titckid);
                return convertView;
            }
        });
        listView.setOnItemClickListener((parent, v, position, id) -> {
            Payment.ListBean.voucherNewListBean item = list.get(position);
            if (item.getId() == titckid) {
                titckid = 0;
                callback.onCanel();
            } else {
                titckid = item.getId();
                callback.onClick(item);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        PayDiagFragmen.isShowVoucher = false;
    }
}
