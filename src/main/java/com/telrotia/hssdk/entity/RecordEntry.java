/*
 * One record row (status, num, title, remark, money, add_time, cdk) plus a list of CoinRecord for
 * the coin-history page, all read-only; which fields hold values depends on the record kind.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 零钱/兑换/物品记录, 以及平台币明细分页.
 */
public class RecordEntry {
    private int status;
    private int num;
    private String title;
    private String remark;
    /**
     * money and add_time are strings shown as given; parse money before doing arithmetic with it.
     */
    private String money;
    private String add_time;
    private String cdk;
    private List<CoinRecord> list;

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getMoney() {
        return money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCdk() {
        return cdk;
    }

    public List<CoinRecord> getList() {
        return list;
    }
}
