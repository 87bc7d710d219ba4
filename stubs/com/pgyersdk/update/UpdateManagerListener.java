/*
 * Stand-in for the update SDK's UpdateManagerListener (com.pgyersdk), which no registry serves:
 * the answer of the update check, the reading of the offered build, and its download, which is
 * handed to the package installer through the app's FileProvider.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (Exception e) {
            json = new JSONObject();
        }
        return new AppBean(json.optString("versionName"), json.optString("downloadURL"));
    }

    /** Downloads url into the app's files and opens it for install. */
    public static void startDownloadTask(final Activity activity, final String url) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                final File file = new File(activity.getFilesDir(), "update.apk");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(fetch(url));
                }
                handler.post(() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(activity, PgyUpdateManager.sAuthority, file),
                            "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    static byte[] fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
