/*
 * One page of FAQ entries; getList returns the stored list itself.
 */
package com.telrotia.hssdk.entity;

import java.util.List;

/**
 * 常见问题分页.
 */
public class GameServerQuer {
    private List<GameServerlist> list;

    public List<GameServerlist> getList() {
        return list;
    }
}
