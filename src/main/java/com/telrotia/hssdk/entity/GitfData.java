/*
 * The outer class holds no state; nested ListBean carries a read-only id and an is_get int written
 * only through setIs_get.
 */
package com.telrotia.hssdk.entity;

/**
 * 礼包.
 */
public class GitfData {
    public static class ListBean {
        private int id;
        private int is_get;

        public int getId() {
            return id;
        }

        public void setIs_get(int is_get) {
            this.is_get = is_get;
        }
    }
}
