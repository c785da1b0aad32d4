package com.telrotia.hssdk.view;

import com.telrotia.hssdk.util.logic_suspended_win;

/**
 * Gift claim refused with 402: the GetGiftPhoneDialog prompt leading to real-name binding.
 */
public class GetGiftRealDialog extends GetGiftPhoneDialog {

    /**
     * Only the layout and the target page differ. The alert text handling is inherited unchanged.
     */
    @Override
    protected String layoutName() {
        return "get_gift_real_layout";
    }

    @Override
    protected void go() {
        logic_suspended_win.showBindIdCarePage();
    }
}
