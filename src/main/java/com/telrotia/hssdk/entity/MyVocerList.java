/*
 * A list of VocerBean vouchers, each with money, use_money, remark and start and expire dates, all
 * kept as read-only strings.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 我的代金券.
 */
public class MyVocerList {
    private List<VocerBean> list;

    public List<VocerBean> getList() {
        return list;
    }

    public static class VocerBean {
        /**
         * Amounts stay strings, so comparing or summing needs parsing first: as text "10" sorts
         * before "9".
         */
        private String money;
        private String use_money;
        private String remark;
        private String start_date;
        private String expire_date;

        public String getMoney() {
            return money;
        }

        public String getUse_money() {
            return use_money;
        }

        public String getRemark() {
            return remark;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getExpire_date() {
            return expire_date;
        }
    }
}
