// Stand-in for the Toutiao/Ocean Engine AppLog SDK config: AppLog here sends nothing, so the settings are accepted and dropped.
package com.bytedance.applog;

public class InitConfig {

    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
