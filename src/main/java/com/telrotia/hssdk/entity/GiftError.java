/*
 * getAlertMsg returns the stored array itself, so edits by callers change it.
 */
package com.telrotia.hssdk.entity;

/**
 * 领取礼包失败时的提示.
 */
public class GiftError {
    private String[] alertMsg;

    public String[] getAlertMsg() {
        return alertMsg;
    }
}
