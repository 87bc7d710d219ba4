/*
 * Stand-in for the update SDK's PgyUpdateManager (com.pgyersdk), which no registry serves. It asks
 * the update service (the stand-in in stubs/apistub) off the main thread whether a build newer than
 * the app's versionCode exists, and answers the listener on the main thread.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.concurrent.Executors;

public class PgyUpdateManager {

    static final String CHECK_URL = "http://update.example/update/check?versionCode=";

    /** The FileProvider authority that startDownloadTask shares the download through. */
    static String sAuthority;

    public static void register(final Activity activity, String authority, final UpdateManagerListener listener) {
        sAuthority = authority;
        final Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            String reply = null;
            try {
                int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                String text = new String(UpdateManagerListener.fetch(CHECK_URL + versionCode), "UTF-8");
                if (new JSONObject(text).optBoolean("update")) {
                    reply = text;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String result = reply;
            handler.post(() -> {
                if (result != null) {
                    listener.onUpdateAvailable(result);
                } else {
                    listener.onNoUpdateAvailable();
                }
            });
        });
    }
}
