package com.telrotia.hssdk.entity;

/**
 * 图形验证码.
 */
public class Captcha {
}
