/*
 * Level red-packet activity: state, rule text, icon address, total and a countdown, plus
 * awardList, txList and coinList, which all share the ListBean row type. ListBean carries the
 * fields every list might need, so a row from one list may leave the others null or 0.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 等级红包.
 */
public class RedPacketEntry {
    /**
     * A string, so compare it with equals rather than ==.
     */
    private String activityStatus;
    private String rule;
    private String iconUrl;
    private String total;
    /**
     * A long, unlike the int fields elsewhere, so it can hold a millisecond count; the class does
     * not fix its unit.
     */
    private long countDown;
    private List<ListBean> awardList;
    private List<ListBean> txList;
    private List<ListBean> coinList;

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getRule() {
        return rule;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTotal() {
        return total;
    }

    public long getCountDown() {
        return countDown;
    }

    public List<ListBean> getAwardList() {
        return awardList;
    }

    public List<ListBean> getTxList() {
        return txList;
    }

    public List<ListBean> getCoinList() {
        return coinList;
    }

    public static class ListBean {
        private int num;
        private int status;
        /**
         * A float keeps only about 7 significant digits and 0.1 has no exact float value, so round
         * before showing or summing amounts.
         */
        private float money;
        private String coin;
        private String name;
        private String remark;
        private String cdk;
        private String cdk_type;
        private String award_type;

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public float getMoney() {
            return money;
        }

        public String getCoin() {
            return coin;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getCdk() {
            return cdk;
        }

        public String getCdk_type() {
            return cdk_type;
        }

        public String getAward_type() {
            return award_type;
        }
    }
}
