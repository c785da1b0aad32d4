package com.telrotia.hssdk.notproguard;

import android.content.Intent;

/**
 * Carries the host activity's onActivityResult to the QQ login.
 */
public interface OnTencentResult {
    /**
     * Pass the three values unchanged from the host's onActivityResult.
     */
    void result(int requestCode, int resultCode, Intent data);
}
