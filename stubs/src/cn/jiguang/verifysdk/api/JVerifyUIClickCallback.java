// Stand-in for the JVerification (one-click phone login) SDK callback type; no auth page is shown here, so it is never called.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
