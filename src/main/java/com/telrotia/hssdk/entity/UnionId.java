/*
 * Wraps the unionid string alone; getUnionid returns null if unset.
 */
package com.telrotia.hssdk.entity;

/**
 * QQ unionid.
 */
public class UnionId {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
