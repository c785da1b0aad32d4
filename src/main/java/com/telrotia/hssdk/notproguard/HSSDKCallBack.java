/*
 * Two no-argument hooks, onLogOutBtnClick and onExistBtnClick, that a host class implements;
 * neither returns a value.
 */
package com.telrotia.hssdk.notproguard;

public interface HSSDKCallBack {
    void onLogOutBtnClick();

    void onExistBtnClick();
}
