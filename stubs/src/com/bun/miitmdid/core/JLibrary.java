// Stand-in for the MSA OAID SDK loader: there is no native library to load here, so it does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) throws Exception {
    }
}
