/*
 * Game entry: id and game_name are read-only, and select is a flag changed through setSelect.
 */
package com.telrotia.hssdk.entity;

/**
 * 游戏.
 */
public class Game {
    private int id;
    private String game_name;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
