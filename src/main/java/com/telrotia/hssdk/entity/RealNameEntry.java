/*
 * Holds a real-name configuration made of one status record and a list of window records, all
 * reached through plain getters and setters with no checks. RealStatusBean carries three ints.
 * RealWindowBean carries window settings whose int codes are explained only by the inline
 * comments, so any int is accepted. Unset ints read 0, and unset strings and the list read null.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

public class RealNameEntry {

    /**
     * Null until setRealStatus is called, so callers must check it before reading its fields.
     */
    private RealStatusBean realStatus;
    /**
     * The getter returns this same list object, not a copy, so changes made through it show up in
     * the entry; it is null until set.
     */
    private List<RealWindowBean> realWindow;

    public RealStatusBean getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(RealStatusBean realStatus) {
        this.realStatus = realStatus;
    }

    public List<RealWindowBean> getRealWindow() {
        return realWindow;
    }

    public void setRealWindow(List<RealWindowBean> realWindow) {
        this.realWindow = realWindow;
    }

    /**
     * Three ints with no ranges stated here; each reads 0 until set.
     */
    public static class RealStatusBean {

        private int status;
        private int data;
        private int marital;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }

        public int getMarital() {
            return marital;
        }

        public void setMarital(int marital) {
            this.marital = marital;
        }
    }

    public static class RealWindowBean {
        private int id;
        private String name;
        /**
         * An unset window has timing 0, which this comment reads as on-time, so 0 cannot tell "on
         * time" from "never filled in".
         */
        private int timing;  // 0 准点 1非准点 2关闭
        /**
         * period and holiday_time are kept as raw strings; nothing here parses or checks their
         * format.
         */
        private String period;  //准点时间
        /**
         * 0 is not among the listed codes 1 to 11, so a window whose real_type was never set
         * carries a value outside that list.
         */
        private int real_type;  // 1:立即实名，2：预约实名，3：计时实名，4：排号实名，5：预约排号，6：结算实名，7：用款实名，8：收款实名，9：咨询实名, 10:准点预约，11:等待人工
        private int is_holiday;  // 1节假日0 不是
        private String generation;
        /**
         * Left unset, is_cancel, status and is_pay all read 0, which their comments read as not
         * cancellable, not enabled and not requiring payment.
         */
        private int is_cancel; //是否可取消 0不可，1可取消
        private int window_form; //运营配置的窗口 0系统，1：自定义，2团队管理添加
        private String window_msg; //自定义窗口公告
        private int status; //运营配置的状态 0未开启，1：开启
        private int is_login;//是否需要登录
        private int cancel_time;
        private String holiday_time;
        private int is_pay; //1需要
        /**
         * cancel_time and the deposit values are plain ints with no unit stated here, and the
         * setters accept negatives too.
         */
        private int single_deposit;
        private int month_deposit;

        public int getWindow_type() {
            return window_type;
        }

        public void setWindow_type(int window_type) {
            this.window_type = window_type;
        }

        /**
         * Declared after its accessors. The default 0 matches the system-default code, and 1 is
         * not among the listed values.
         */
        private int window_type; //窗口类型 2：金额收款，3：非金额收款 0：系统默认

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTiming() {
            return timing;
        }

        public void setTiming(int timing) {
            this.timing = timing;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public int getReal_type() {
            return real_type;
        }

        public void setReal_type(int real_type) {
            this.real_type = real_type;
        }

        public int getIs_holiday() {
            return is_holiday;
        }

        public void setIs_holiday(int is_holiday) {
            this.is_holiday = is_holiday;
        }

        public String getGeneration() {
            return generation;
        }

        public void setGeneration(String generation) {
            this.generation = generation;
        }

        public int getIs_cancel() {
            return is_cancel;
        }

        public void setIs_cancel(int is_cancel) {
            this.is_cancel = is_cancel;
        }

        public int getWindow_form() {
            return window_form;
        }

        public void setWindow_form(int window_form) {
            this.window_form = window_form;
        }

        public String getWindow_msg() {
            return window_msg;
        }

        public void setWindow_msg(String window_msg) {
            this.window_msg = window_msg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public int getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(int cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getHoliday_time() {
            return holiday_time;
        }

        public void setHoliday_time(String holiday_time) {
            this.holiday_time = holiday_time;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getSingle_deposit() {
            return single_deposit;
        }

        public void setSingle_deposit(int single_deposit) {
            this.single_deposit = single_deposit;
        }

        public int getMonth_deposit() {
            return month_deposit;
        }

        public void setMonth_deposit(int month_deposit) {
            this.month_deposit = month_deposit;
        }
    }
}
