package com.telrotia.hsdk.model.sdk;

import com.telrotia.hsdk.model.ThirdOrderInfo;

/**
 * 页面传来的支付参数: 与第三方渠道订单同样的字段 (uid, server_id, amount, sign, extinfo, order_name).
 */
public class JsPayInfo extends ThirdOrderInfo {
}
