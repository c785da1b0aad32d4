/*
 * Adapts TicketPickDiagFragmen to vouchers. It supplies the dialog and row layouts and the
 * payment's voucher list, shows each voucher's amount, and passes a pick or a cancel to the
 * callback given with setPayment. setPayment must come before the view is created, because the
 * base class reads payment there and calls these handlers.
 */
package com.telrotia.hssdk.view.pay;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.List;

/**
 * Voucher picker of the pay dialog. Tapping the selected voucher again cancels it.
 */
public class VoucherDiagFragmen extends TicketPickDiagFragmen<Payment.ListBean.voucherNewListBean> {

    public interface VoucherSelectCallback {
        void onClick(Payment.ListBean.voucherNewListBean item);

        void onCanel();
    }

    /**
     * Kept for reuse; setPayment swaps in a new payment and callback on each use.
     */
    private static VoucherDiagFragmen voucherDiagFragmen;

    public static VoucherDiagFragmen getInstance() {
        if (voucherDiagFragmen == null) {
            voucherDiagFragmen = new VoucherDiagFragmen();
        }
        return voucherDiagFragmen;
    }

    private VoucherSelectCallback callback;

    public VoucherDiagFragmen setPayment(Payment payment, VoucherSelectCallback callback) {
        this.payment = payment;
        this.callback = callback;
        return this;
    }

    @Override
    protected String layoutName() {
        return "doalog_voucher";
    }

    @Override
    protected String rowLayoutName() {
        return "list_item_voucher_item";
    }

    @Override
    protected List<Payment.ListBean.voucherNewListBean> tickets(Payment payment) {
        return payment.getList().getVoucherNewList();
    }

    @Override
    protected int idOf(Payment.ListBean.voucherNewListBean ticket) {
        return ticket.getId();
    }

    @Override
    protected void fillRow(Context context, View row, Payment.ListBean.voucherNewListBean item) {
        ((TextView) row.findViewById(ResourceUtil.getId(context, "item_money"))).setText("￥" + item.getMoney());
    }

    @Override
    protected void onPicked(Payment.ListBean.voucherNewListBean ticket) {
        // Runs once the voucher's id is stored as the selection.
        callback.onClick(ticket);
    }

    @Override
    protected void onUnpicked() {
        // Runs once the selection is back to 0.
        callback.onCanel();
    }

    @Override
    protected void clearShowFlag() {
        PayDiagFragmen.isShowVoucher = false;
    }
}
