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

        /** id: 2 微信, 3 支付宝, 888 平台币; checked 只在本地. */
        public static class PaymentMethodListBean {
            private int id;
            private String logo;
            private String name;
            private int rec;
            private String total;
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

            public int getRec() {
                return rec;
            }

            public String getTotal() {
                return total;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class VoucherListBean {
            private int id;
            private String logo;
            private String name;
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

        public static class WelfareStampsListBean {
            private int id;
            private String logo;
            private String name;
            private String money;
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

            public String getMoney() {
                return money;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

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
