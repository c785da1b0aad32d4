package com.telrotia.hssdk.notproguard;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.DeviceUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.util.LogA;

public class PhoneDataUtil {

    /**
     * Reports activation to url (HttpUtil adds the device fields). Once the server accepts it,
     * IS_ACTIV is set, which HSSDK.activation reads to report at most once per 24 h.
     */
    public static void reportData(String url) {
        HttpUtil.url(url).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                // Set only when the server accepts, so a failed report leaves IS_ACTIV unset and
                // activation reports again.
                SPUtils.getInstance().put(Constant.IS_ACTIV, true);
            }

            @Override
            public void onFailed(String status, String msg, String data) {
                // Failure is only logged; no retry is scheduled here.
                LogA.e("activation " + status + " " + msg);
            }
        });
    }

    /**
     * 采集手机数据: stores the device model as "device_type", which HttpUtil sends with every
     * request.
     */
    public static void mobileData() {
        // Must run before the first request that should carry the model.
        SPUtils.getInstance().put("device_type", DeviceUtils.getModel());
    }
}
