package com.telrotia.hssdk.view;

import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.logic_suspended_win;

/**
 * Total points earned: the paged list of MyCwdMoneyPage fed by getIntegralLog.
 */
public class MyTotalJFPage extends MyCwdMoneyPage {

    @Override
    protected String layoutName() {
        return "page_my_total_jf";
    }

    @Override
    protected String rowLayoutName() {
        return "item_record_jf";
    }

    @Override
    protected String[] rowIds() {
        // Same order as the parent class: title, money, time.
        return new String[]{"title", "money", "time"};
    }

    @Override
    protected void request(int page, HttpCallBack back) {
        // Same paging contract as the parent: page 1 first, then the next page on each load-more.
        logic_suspended_win.requestGetTotalJFList(page, back);
    }

    /** ShowMyTotalJFPage sets isShowMyCwdMoneyPage (the flags are crossed there). */
    @Override
    protected void clearFlag() {
        logic_suspended_win.isShowMyCwdMoneyPage = false;
    }
}
