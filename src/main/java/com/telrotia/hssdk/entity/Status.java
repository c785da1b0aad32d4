/*
 * A single read-only int, 0 when never filled in.
 */
package com.telrotia.hssdk.entity;

/**
 * VIP 状态, 1 可用.
 */
public class Status {
    private int status;

    public int getStatus() {
        return status;
    }
}
