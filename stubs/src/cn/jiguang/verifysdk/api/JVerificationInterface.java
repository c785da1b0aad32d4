// Stand-in for the JVerification (one-click phone login) SDK: no carrier network here, so every call answers "not available" (6001, never 6000) on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final int NOT_AVAILABLE = 6001;
    private static final String NO_CARRIER = "not available: no carrier network";

    public static void init(Context context, RequestCallback<String> callback) {
        answer(() -> callback.onResult(NOT_AVAILABLE, NO_CARRIER));
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        answer(() -> listener.onResult(NOT_AVAILABLE, NO_CARRIER));
    }

    /**
     * Both configs are ignored here, while the real SDK applies them to its auth page.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        answer(() -> listener.onResult(NOT_AVAILABLE, NO_CARRIER, ""));
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        answer(() -> callback.onResult(NOT_AVAILABLE, "no auth page shown"));
    }

    private static void answer(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
