/*
 * A stateless singleton whose pay passes each order field to HSSDK.pay in the same order,
 * converting only the uid.
 */
package com.telrotia.hsdk.threeChannel;

import android.app.Activity;

import com.telrotia.hsdk.model.ThirdOrderInfo;
import com.telrotia.hssdk.notproguard.HSSDK;

/**
 * Pays a third-channel order (createThirdOrder reply) through the SDK's pay flow.
 */
public class GameSdkApi {
    private static final GameSdkApi INSTANCE = new GameSdkApi();

    public static GameSdkApi getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, ThirdOrderInfo info) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric uid, so
        // the SDK is never reached in that case.
        HSSDK.pay(activity, Integer.parseInt(info.getUid()), info.getServer_id(), info.getAmount(),
                info.getSign(), info.getExtinfo(), info.getOrder_name());
    }
}
