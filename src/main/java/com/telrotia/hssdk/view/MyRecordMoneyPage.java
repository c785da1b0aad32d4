package com.telrotia.hssdk.view;

import android.content.DialogInterface;

import com.telrotia.hssdk.util.logic_suspended_win;

/**
 * "My earnings record": the paged coin list of RecordMoneyPage (type 1, getMyCoinList) under its
 * own open flag.
 */
public class MyRecordMoneyPage extends RecordMoneyPage {

    public MyRecordMoneyPage() {
        // The type is set in the constructor, so it is in place before the page loads.
        setType(1);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismiss, so the page can be opened again.
        logic_suspended_win.isShowMyRecordMoneyPage = false;
    }
}
