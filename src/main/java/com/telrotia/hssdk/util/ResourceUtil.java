/*
 * Maps a resource name to its id at run time through Resources.getIdentifier, searching the
 * package of the given context; the typed helpers only fix the type argument.
 */
package com.telrotia.hssdk.util;

import android.content.Context;

/**
 * Looks resource ids up by name in the host app's resources.
 */
public class ResourceUtil {

    public static int getId(Context context, String name) {
        return get(context, "id", name);
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, "layout", name);
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, "drawable", name);
    }

    public static int getStyleId(Context context, String name) {
        return get(context, "style", name);
    }

    /**
     * getIdentifier returns 0 when no resource of that type and name exists, so a missing name
     * shows up as 0, not as an exception.
     */
    static int get(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
