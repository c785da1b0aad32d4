// Stand-in for the JVerification (one-click phone login) SDK callback type; no auth page is shown here, so it is never called.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
