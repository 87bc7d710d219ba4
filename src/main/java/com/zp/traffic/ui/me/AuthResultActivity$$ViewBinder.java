/*
 * Binds the header image, reason text and pass icon of the check result screen, and nulls all
 * three on unbind.
 */
package com.zp.traffic.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.traffic.R;
import com.zy.uview.CustomImageView;

public class AuthResultActivity$$ViewBinder<T extends AuthResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the field when its id is missing, so
    // all three ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.header_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.<CustomImageView>castView(view, R.id.header_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.reson_tv, "field 'mReasonTv'");
    target.mReasonTv = finder.<TextView>castView(view, R.id.reson_tv, "field 'mReasonTv'");
    view = finder.findRequiredView(source, R.id.ispass_iv, "field 'mIsPassIv'");
    target.mIsPassIv = finder.<ImageView>castView(view, R.id.ispass_iv, "field 'mIsPassIv'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadIv = null;
    target.mReasonTv = null;
    target.mIsPassIv = null;
  }
}
