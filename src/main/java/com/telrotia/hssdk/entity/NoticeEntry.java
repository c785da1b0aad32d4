/*
 * A list of notices, each with a title, two time strings (releaseTime and add_time), a url and
 * content, all read-only.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 资讯/公告/消息.
 */
public class NoticeEntry {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        /**
         * Both time fields are strings in whatever format they arrive in; nothing here parses them
         * or chooses between them, and the same holds for url versus content.
         */
        private String releaseTime;
        private String add_time;
        private String url;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
