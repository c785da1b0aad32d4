package com.telrotia.hssdk.view;

import android.app.FragmentManager;

import com.telrotia.hssdk.entity.TimeFloatMore;

/**
 * A web page in a centred dialog, by URL alone: MyDialogWebViewMore with a plain page setting
 * (90% of the screen, no click monitoring).
 */
public class MyDialogWebView extends MyDialogWebViewMore {

    public void showAllowingStateLoss(FragmentManager manager, String tag, String url) {
        showAllowingStateLoss(manager, tag, page(url));
    }

    /**
     * Example: an open width and height of 90 give a dialog covering 90% of the screen. The page
     * fills it at 100 from the top-left corner, and a monitor flag of 0 turns click monitoring
     * off.
     */
    static TimeFloatMore.ActivityData page(String url) {
        TimeFloatMore.ActivityData data = new TimeFloatMore.ActivityData();
        data.setActivity_id("");
        data.setUrl(url);
        data.setOpen_width(90);
        data.setOpen_height(90);
        data.setWidth("100");
        data.setHeight("100");
        data.setPosition_left("0");
        data.setPosition_top("0");
        data.setIs_monitor_click(0);
        return data;
    }
}
