/*
 * Reads and writes the private SharedPreferences file "traffic" through static string and boolean
 * helpers, fetching it on each call. Saves use apply(), so a following get sees the new value at
 * once while the disk write happens later.
 */
package com.zp.traffic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file; a value never saved reads as "" or false.
 */
public class FileUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("traffic", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key and a key saved as "" read alike; the tests use "" to mean that no token
        // was saved.
        return prefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
