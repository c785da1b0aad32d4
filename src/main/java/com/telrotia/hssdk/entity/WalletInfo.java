/*
 * Holds four int wallet totals (vouchers, 长玩券, coins and points) behind plain accessors with no
 * checks.
 */
package com.telrotia.hssdk.entity;

/**
 * 钱包信息.
 */
public class WalletInfo {

    private int voucherCount; //优惠券总数
    private int changwuanTotal; // 长玩券

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }

    public int getChangwuanTotal() {
        return changwuanTotal;
    }

    public void setChangwuanTotal(int changwuanTotal) {
        this.changwuanTotal = changwuanTotal;
    }

    /**
     * The amount is in fen, so 1999 means 19.99 yuan; an int caps it at 2147483647 fen, about
     * 21.47 million yuan.
     */
    private int coinTotal; // 金额，单位分

    public int getCoinTotal() {
        return coinTotal;
    }

    public void setCoinTotal(int coinTotal) {
        this.coinTotal = coinTotal;
    }

    private int integralTotal; // 积分

    public int getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(int integralTotal) {
        this.integralTotal = integralTotal;
    }
}
