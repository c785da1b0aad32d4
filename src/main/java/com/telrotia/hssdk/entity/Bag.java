/*
 * Read-only list of entries whose title, times, status and icon are all kept as unparsed strings.
 * getList returns the stored list itself, so changes to it are seen through every reference.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 我的活动券.
 */
public class Bag {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String add_time;
        private String end_time;
        private String status;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }
    }
}
