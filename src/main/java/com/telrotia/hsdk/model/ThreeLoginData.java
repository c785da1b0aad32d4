package com.telrotia.hsdk.model;

/**
 * 第三方登录数据.
 */
public class ThreeLoginData {
}
