package com.telrotia.hssdk.view.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.view.MyDiagFragment;

import java.util.List;
import java.util.Objects;

/**
 * Welfare-stamp picker of the pay dialog. Tapping the selected stamp again cancels it.
 */
public class FLVoucherDiagFragmen extends MyDiagFragment {

    public interface FLJVoucherSelectCallback {
        void onClickFlj(Payment.ListBean.WelfareStampsListBean item);

        void onCannel();
    }

    private static FLVoucherDiagFragmen flVoucherDiagFragmen;

    public static FLVoucherDiagFragmen getInstance() {
        if (flVoucherDiagFragmen == null) {
            flVoucherDiagFragmen = new FLVoucherDiagFragmen();
        }
        return flVoucherDiagFragmen;
    }

    private Payment payment;
    private FLJVoucherSelectCallback callback;
    /** Id of the selected stamp, 0 for none. */
    private int titckid;

    public void setTitckid(int titckid) {
        this.titckid = titckid;
    }

    public FLVoucherDiagFragmen setPayment(Payment payment, FLJVoucherSelectCallback callback) {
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
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "doalog_flj_voucher"), container, false);
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "iv_vouchers_close")).setOnClickListener(v -> dismiss());
        List<Payment.ListBean.WelfareStampsListBean> list = payment.getList().getWelfareStampsList();
        ListView listView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "vouchers"));
        listView.setAdapter(new ArrayAdapter<Payment.ListBean.WelfareStampsListBean>(getActivity(), 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "list_item_flj_voucher_item"), parent, false);
                }
                Payment.ListBean.WelfareStampsListBean item = getItem(position);
                Glide.with(getContext()).load(item.getLogo()).into((ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "iv_logo")));
                ((TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "tv_name"))).setText(item.getName());
                ((TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_money"))).setText("+" + item.getMoney() + "平台币");
                CheckBox checkBox = convertView.findViewById(ResourceUtil.getId(getContext(), "check_box"));
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                checkBox.setChecked(item.getId() == titckid);
                return convertView;
            }
        });
        listView.setOnItemClickListener((parent, v, position, id) -> {
            Payment.ListBean.WelfareStampsListBean item = list.get(position);
            if (item.getId() == titckid) {
                titckid = 0;
                callback.onCannel();
            } else {
                titckid = item.getId();
                callback.onClickFlj(item);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        PayDiagFragmen.isShowFlvouc = false;
    }
}
