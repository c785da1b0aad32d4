/*
 * Adapts TicketPickDiagFragmen to welfare stamps. It names the dialog and row layouts, takes the
 * stamp list from the payment, and fills each row with the stamp's logo (loaded through Glide),
 * name and amount. A pick or a cancel is reported to the callback given with setPayment.
 * setPayment must run before the view is created, because the base class reads payment there and
 * the pick handlers call callback.
 */
package com.telrotia.hssdk.view.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.List;

/**
 * Welfare-stamp picker of the pay dialog. Tapping the selected stamp again cancels it.
 */
public class FLVoucherDiagFragmen extends TicketPickDiagFragmen<Payment.ListBean.WelfareStampsListBean> {

    public interface FLJVoucherSelectCallback {
        void onClickFlj(Payment.ListBean.WelfareStampsListBean item);

        void onCannel();
    }

    /**
     * One instance is kept; each setPayment replaces its payment and callback, while the selected
     * id set through setTitckid stays until changed.
     */
    private static FLVoucherDiagFragmen flVoucherDiagFragmen;

    public static FLVoucherDiagFragmen getInstance() {
        if (flVoucherDiagFragmen == null) {
            flVoucherDiagFragmen = new FLVoucherDiagFragmen();
        }
        return flVoucherDiagFragmen;
    }

    private FLJVoucherSelectCallback callback;

    /**
     * Fills the base class's protected payment field.
     */
    public FLVoucherDiagFragmen setPayment(Payment payment, FLJVoucherSelectCallback callback) {
        this.payment = payment;
        this.callback = callback;
        return this;
    }

    @Override
    protected String layoutName() {
        return "doalog_flj_voucher";
    }

    @Override
    protected String rowLayoutName() {
        return "list_item_flj_voucher_item";
    }

    @Override
    protected List<Payment.ListBean.WelfareStampsListBean> tickets(Payment payment) {
        return payment.getList().getWelfareStampsList();
    }

    @Override
    protected int idOf(Payment.ListBean.WelfareStampsListBean ticket) {
        // The base class compares this id with the selected one to check a row and to decide
        // between pick and cancel.
        return ticket.getId();
    }

    @Override
    protected void fillRow(Context context, View row, Payment.ListBean.WelfareStampsListBean item) {
        Glide.with(context).load(item.getLogo()).into((ImageView) row.findViewById(ResourceUtil.getId(context, "iv_logo")));
        ((TextView) row.findViewById(ResourceUtil.getId(context, "tv_name"))).setText(item.getName());
        ((TextView) row.findViewById(ResourceUtil.getId(context, "item_money"))).setText("+" + item.getMoney() + "平台币");
    }

    @Override
    protected void onPicked(Payment.ListBean.WelfareStampsListBean ticket) {
        // Runs after the base class has stored this stamp's id as selected and before the picker
        // closes.
        callback.onClickFlj(ticket);
    }

    @Override
    protected void onUnpicked() {
        // Runs after the selection has been reset to 0.
        callback.onCannel();
    }

    @Override
    protected void clearShowFlag() {
        PayDiagFragmen.isShowFlvouc = false;
    }
}
