package com.telrotia.hssdk.notproguard;

import com.google.gson.Gson;
import com.telrotia.hssdk.blankj.SPUtils;

/**
 * The role last reported by the game and its server. Kept in SPUtils, apart from the "HSSDK"
 * preferences, so only the user-confirmed logout (clear) drops it.
 */
public class UserServerInfo {
    private static final String KEY = "userServerInfo";
    /**
     * Fields default to "" rather than null, so getters never return null on an empty role.
     */
    private String roleId = "";
    private String roleLevel = "";
    private String roleName = "";
    private String serverId = "";
    /**
     * userid has a setter but no getter; it is only written into the stored JSON.
     */
    private String userid = "";

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Overwrites any previous role; only the last reported one is kept.
     */
    public void save() {
        SPUtils.getInstance().put(KEY, new Gson().toJson(this));
    }

    /**
     * Never null; fields are "" when no role is stored.
     */
    public static UserServerInfo getCurrentServerInfo() {
        String json = SPUtils.getInstance().getString(KEY);
        // An empty stored value is treated as no role.
        return json.isEmpty() ? new UserServerInfo() : new Gson().fromJson(json, UserServerInfo.class);
    }

    public void clear() {
        // Removes the stored role; this object's own fields are left as they are.
        SPUtils.getInstance().remove(KEY);
    }
}
