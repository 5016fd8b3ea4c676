/*
 * Reads and writes the privacy settings in one private preferences file. put picks the editor
 * method by the value's runtime type.
 */
package com.game.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The privacy screens' saved settings.
 */
public class SPUtil {
    private static final String FILE_NAME = "privacy_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value as it was stored, or the default when the key is unset.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // getAll returns each value with the type it was stored as, so callers cast the result;
        // the default is returned only when the key has no value.
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defaultObject;
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type is stored as its string; a Double 1.5 is saved as "1.5", and get
            // later returns a String.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }
}
