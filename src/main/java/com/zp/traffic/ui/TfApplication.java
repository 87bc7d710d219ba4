package com.zp.traffic.ui;

import android.app.Application;
import android.content.Context;

import com.zp.traffic.utils.FileUtil;

/**
 * The app's Application: keeps the login token in memory, loaded from storage at start.
 */
public class TfApplication extends Application {

    /**
     * Null until onCreate runs; token() sends an empty token while it is null.
     */
    public static String TOKEN;

    /**
     * Set in onCreate, so getAppContext returns null before that.
     */
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        TOKEN = FileUtil.getString(this, "token");
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
