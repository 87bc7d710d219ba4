/*
 * Stand-in for com.zy.uview.CustomImageView, which no registry serves: the review screen shows the
 * uploaded photo in it, as in any ImageView.
 */
package com.zy.uview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
