// Stand-in for the Tencent GDT user-action SDK helpers: no attribution service here, so every action is accepted and dropped.
package com.qq.gdt.action;

public class ActionUtils {
    public static void onRegister(String method, boolean success) {
    }

    public static void onLogin(String method, boolean success) {
    }
}
