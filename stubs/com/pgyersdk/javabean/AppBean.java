/*
 * Stand-in for the update SDK's AppBean (com.pgyersdk), which no registry serves: the newer build
 * that the update service offers.
 */
package com.pgyersdk.javabean;

public class AppBean {

    private final String mVersionName;
    private final String mDownloadURL;

    public AppBean(String versionName, String downloadURL) {
        mVersionName = versionName;
        mDownloadURL = downloadURL;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getDownloadURL() {
        return mDownloadURL;
    }
}
