/*
 * Writes each message to the Android log at error level under one fixed tag.
 */
package com.zp.traffic.utils;

import android.util.Log;

public class MLog {
    public static void e(String e) {
        Log.e("dm2017", e);
    }
}
