// Stand-in for the JVerification (one-click phone login) SDK callback type.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
