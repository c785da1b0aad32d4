package com.telrotia.hssdk.notproguard;

/**
 * Login result for the game; only onSuccess must be implemented.
 */
public abstract class HSLoginCallBack {

    public abstract void onSuccess(HSLoginInfo loginInfo);

    /**
     * Optional hooks with empty bodies; override only the outcomes the game needs.
     */
    public void onFailed() {
    }

    public void onDismiss() {
    }

    public void onCancel() {
    }

    public void onComplete() {
    }
}
