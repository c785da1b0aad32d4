/*
 * Read-only list of records, returned by getList as the stored list itself. Each record mixes ints
 * (id, type, the two exchange flags, address id) with strings for times, names, icon, coin amount
 * and address details. Nothing here parses or checks any field.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 积分商品兑换记录.
 */
public class BagScore {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested class, so records exist without a BagScore; it has getters only and no setters
     * or constructor arguments.
     */
    public static class ListBean {
        private int id;
        private int goods_type;
        private int is_exchange_coin;
        private int is_exchange_goods;
        private String add_time;
        private String goods_name;
        private String goods_type_name;
        private String goods_icon;
        /**
         * A string, unlike the int flags, so any arithmetic on it needs parsing first.
         */
        private String goods_coin;
        private String order_type_name;
        /**
         * An int, so an absent value reads as 0 rather than null.
         */
        private int address_id;
        private String consignee;
        private String contact;
        private String address;
        private String mark;

        public int getId() {
            return id;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getIs_exchange_coin() {
            return is_exchange_coin;
        }

        public int getIs_exchange_goods() {
            return is_exchange_goods;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_type_name() {
            return goods_type_name;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public String getGoods_coin() {
            return goods_coin;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public int getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getContact() {
            return contact;
        }

        public String getAddress() {
            return address;
        }

        public String getMark() {
            return mark;
        }
    }
}
