package com.telrotia.hssdk.util;

import android.content.Context;

public class MResource {

    // spec has the form "R.<type>.<name>", e.g. "R.layout.page_pop_record_account".
    public static int getIdByName(Context context, String spec) {
        String[] parts = spec.split("\\.");
        // A spec without two dots throws ArrayIndexOutOfBoundsException.
        return ResourceUtil.get(context, parts[1], parts[2]);
    }
}
