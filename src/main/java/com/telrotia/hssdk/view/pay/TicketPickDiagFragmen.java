package com.telrotia.hssdk.view.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.telrotia.hssdk.entity.Payment;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.view.MyDiagFragment;

import java.util.List;

/**
 * Ticket picker of the pay dialog (VoucherDiagFragmen, FLVoucherDiagFragmen): a list of the payment's
 * tickets with the selected one checked. Tapping a ticket selects it, tapping the selected one again
 * cancels it; either way the picker closes.
 */
public abstract class TicketPickDiagFragmen<T> extends MyDiagFragment {

    /**
     * Set by the subclass's setPayment before show; onCreateView reads it.
     */
    protected Payment payment;
    /** Id of the selected ticket, 0 for none. */
    private int titckid;

    /**
     * Call before show so the current ticket is checked. The value is compared with idOf, and 0
     * means none is selected.
     */
    public void setTitckid(int titckid) {
        this.titckid = titckid;
    }

    protected abstract String layoutName();

    protected abstract String rowLayoutName();

    protected abstract List<T> tickets(Payment payment);

    protected abstract int idOf(T ticket);

    /** Fills a row's own views; the check box is handled here. */
    protected abstract void fillRow(Context context, View row, T ticket);

    protected abstract void onPicked(T ticket);

    protected abstract void onUnpicked();

    /** Clears the PayDiagFragmen flag that keeps a second picker from opening. */
    protected abstract void clearShowFlag();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog closes only through its close icon or a pick. Either way onDismiss clears the
        // show flag.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, layoutName());
        // Closing with the icon keeps the selection and calls no callback.
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "iv_vouchers_close")).setOnClickListener(v -> dismiss());
        List<T> list = tickets(payment);
        ListView listView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "vouchers"));
        // The resource id 0 is never used, because getView inflates the rows itself.
        listView.setAdapter(new ArrayAdapter<T>(getActivity(), 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A recycled row still shows another ticket's data, so fillRow and the check
                    // box must set everything.
                    convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), rowLayoutName()), parent, false);
                }
                T item = getItem(position);
                fillRow(getContext(), convertView, item);
                CheckBox checkBox = convertView.findViewById(ResourceUtil.getId(getContext(), "check_box"));
                // Taps go to the list's item click instead of toggling the box. The box only
                // mirrors titckid.
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                checkBox.setChecked(idOf(item) == titckid);
                return convertView;
            }
        });
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // list is the same list the adapter shows, so a position maps to the ticket that was
            // tapped.
            T item = list.get(position);
            // titckid is updated before the callback, and the picker closes after either outcome.
            if (idOf(item) == titckid) {
                titckid = 0;
                onUnpicked();
            } else {
                titckid = idOf(item);
                onPicked(item);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every way of closing, so the pay dialog can open a picker again.
        clearShowFlag();
    }
}
