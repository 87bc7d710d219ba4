/*
 * Callback that receives either a failure message or the Uri of a cropped photo.
 */
package com.zp.traffic.utils;

import android.net.Uri;

public interface PhotoCropCallBack {
    public void onFailed(String message);
    public void onPhotoCropped(Uri uri);
}
