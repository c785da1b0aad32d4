/*
 * Device identifiers gathered through setters and returned as one object. The class has no
 * getters, so nothing shown here reads the fields back. Field names mix camelCase and snake_case
 * and are used as they stand.
 */
package com.telrotia.hsdk.model.sdk;

/**
 * 返回给页面的设备信息.
 */
public class JsDeviceInfo {
    private String androidId;
    private String app_version;
    private String gid;
    private String imei;
    private String mac;
    private String oaid;
    private String packagename;
    private String platform;

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
