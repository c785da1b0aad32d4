/*
 * Read-only anti-addiction notice data: status and type codes, the message strings game_end_msg,
 * not_game_msg, game_open_msg and showGameMsg, and two int times.
 */
package com.telrotia.hssdk.entity;

/**
 * 未成年人防沉迷提示.
 */
public class MinorInfo {
    private int status;
    private int type;
    private String game_end_msg;
    private String not_game_msg;
    private String game_open_msg;
    /**
     * Stored as int, which tops out at 2,147,483,647, so neither time can be an epoch time in
     * milliseconds; current epoch millisecond values exceed a trillion.
     */
    private int endTime;
    private int nextTime;
    private String showGameMsg;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getGame_end_msg() {
        return game_end_msg;
    }

    public String getNot_game_msg() {
        return not_game_msg;
    }

    public String getGame_open_msg() {
        return game_open_msg;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getNextTime() {
        return nextTime;
    }

    public String getShowGameMsg() {
        return showGameMsg;
    }
}
