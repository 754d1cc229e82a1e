/*
 * Maps a resource name and type to its generated id through Resources.getIdentifier in the app's
 * own package; the public methods fix the type to id or layout.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.content.Context;

/**
 * Looks resources up by name in the app package; 0 when no resource of that name exists.
 */
public class ResUtils {

    public static int getIdResIDByName(Context context, String name) {
        return getResIDByName(context, name, "id");
    }

    public static int getLayoutResIDByName(Context context, String name) {
        return getResIDByName(context, name, "layout");
    }

    private static int getResIDByName(Context context, String name, String type) {
        if (context == null || name == null) {
            return 0;
        }
        // A lookup by name at run time; e.g. "title" with type id finds R.id.title when it exists,
        // otherwise 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
