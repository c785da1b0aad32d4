// Stand-in for the Toutiao/Ocean Engine AppLog SDK OAID observer type.
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public String id;
    }
}
