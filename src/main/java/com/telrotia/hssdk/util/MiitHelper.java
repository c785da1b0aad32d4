package com.telrotia.hssdk.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * Reads the OAID through the MSA SDK and hands it to the updater; nothing is reported when the
 * device offers no id supplier.
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater listener;

    /**
     * callback may be null; results are then dropped.
     */
    public MiitHelper(AppIdsUpdater callback) {
        listener = callback;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // isSupport is not checked; any non-null supplier is asked for its OAID.
        if (supplier != null && listener != null) {
            listener.OnIdsAvalid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
