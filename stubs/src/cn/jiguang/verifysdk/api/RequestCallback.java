// Stand-in for the JVerification (one-click phone login) SDK callback type.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
