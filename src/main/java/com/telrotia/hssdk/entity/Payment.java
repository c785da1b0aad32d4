/*
 * Payment options for one order: list wraps a ListBean holding four lists, for pay methods,
 * vouchers, welfare stamps and new vouchers. The first three element types extend ChoiceBean, so
 * each has an id, a logo, a name and a checked flag the client can toggle. voucherNewListBean
 * stands apart with only an id and a money string.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 支付方式与可用的券.
 */
public class Payment {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * Any of the four lists stays null unless filled in, so check before iterating.
     */
    public static class ListBean {
        private List<PaymentMethodListBean> paymentMethodList;
        private List<VoucherListBean> voucherList;
        private List<WelfareStampsListBean> welfareStampsList;
        private List<voucherNewListBean> voucherNewList;

        public List<PaymentMethodListBean> getPaymentMethodList() {
            return paymentMethodList;
        }

        public List<VoucherListBean> getVoucherList() {
            return voucherList;
        }

        public List<WelfareStampsListBean> getWelfareStampsList() {
            return welfareStampsList;
        }

        public List<voucherNewListBean> getVoucherNewList() {
            return voucherNewList;
        }

        /** A pay choice shown with its logo and name; checked 只在本地. */
        public static class ChoiceBean {
            private int id;
            private String logo;
            private String name;
            /**
             * False on every new object; setChecked marks one choice, and nothing here clears the
             * others, so keeping a single selection falls to the caller.
             */
            private boolean checked;

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /** id: 2 微信, 3 支付宝, 888 平台币. */
        public static class PaymentMethodListBean extends ChoiceBean {
            private int rec;
            /**
             * A string, so parse it before arithmetic.
             */
            private String total;

            public int getRec() {
                return rec;
            }

            public String getTotal() {
                return total;
            }
        }

        /**
         * Adds nothing to ChoiceBean; a voucher choice is just id, logo, name and checked.
         */
        public static class VoucherListBean extends ChoiceBean {
        }

        public static class WelfareStampsListBean extends ChoiceBean {
            /**
             * A string, unlike the int id, so parse it before using it as an amount.
             */
            private String money;

            public String getMoney() {
                return money;
            }
        }

        /**
         * Unlike the other three element types, this one does not extend ChoiceBean: it has no
         * logo, name or checked flag, so selection code written against ChoiceBean cannot take it.
         */
        public static class voucherNewListBean {
            private int id;
            private String money;

            public int getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
