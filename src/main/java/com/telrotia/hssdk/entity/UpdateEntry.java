/*
 * Update details: version, url and summary strings, with is_mandatory_update as an int rather than
 * a boolean, 0 when unset.
 */
package com.telrotia.hssdk.entity;

/**
 * 版本更新.
 */
public class UpdateEntry {
    private String version;
    private int is_mandatory_update;
    private String url;
    private String summary;

    public String getVersion() {
        return version;
    }

    public int getIs_mandatory_update() {
        return is_mandatory_update;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }
}
