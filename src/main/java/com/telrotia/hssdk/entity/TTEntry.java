/*
 * Pending order with read-write orderNum and payType strings and a num int that has a setter but
 * no getter.
 */
package com.telrotia.hssdk.entity;

/**
 * 待确认的订单, 按用户缓存在本地.
 */
public class TTEntry {
    private String orderNum;
    private String payType;
    private int num;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
