/*
 * A played game role: id, game name, role name and server id are read-only, while select has both
 * getter and setter, so code holding the object can toggle it after it is built.
 */
package com.telrotia.hssdk.entity;

/**
 * 用户玩过的游戏角色.
 */
public class GameData {
    private int id;
    private String game_name;
    private String role_name;
    private String serverid;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getServerid() {
        return serverid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
