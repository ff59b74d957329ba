/*
 * Reads and writes one private preferences file named after the package. A missing int reads as 0,
 * and writes are applied in the background without waiting.
 */
package com.meltano.collection.pencilphoto.creator.share;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveclick(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
