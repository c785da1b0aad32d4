/*
 * A callback with no arguments and no result; excute runs the deferred action.
 */
package com.telrotia.hssdk.util;

public interface VoidCallBack {
    void excute();
}
