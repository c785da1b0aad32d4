/*
 * Read-only coin-history row; coin and create_time are kept as strings, so callers parse or format
 * them.
 */
package com.telrotia.hssdk.entity;

/**
 * 平台币明细.
 */
public class CoinRecord {
    private String type_name;
    private String coin;
    private String create_time;

    public String getType_name() {
        return type_name;
    }

    public String getCoin() {
        return coin;
    }

    public String getCreate_time() {
        return create_time;
    }
}
