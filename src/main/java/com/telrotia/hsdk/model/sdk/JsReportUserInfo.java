/*
 * Role report fields as received, all kept as strings, including the level, money and update time.
 * Parsing and any check of sign against the other values are left to the caller; fields have
 * getters only.
 */
package com.telrotia.hsdk.model.sdk;

/**
 * 页面传来的角色上报参数.
 */
public class JsReportUserInfo {
    private String serverId;
    private String userId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String moneyNum;
    private String updateTime;
    private String cpId;
    private String upType;
    /**
     * Carried as given; nothing here relates it to the other fields.
     */
    private String sign;

    public String getServerId() {
        return serverId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCpId() {
        return cpId;
    }

    public String getUpType() {
        return upType;
    }

    public String getSign() {
        return sign;
    }
}
