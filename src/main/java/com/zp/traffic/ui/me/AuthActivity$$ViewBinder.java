/*
 * Stores the photo ImageView in mAuthIv and makes the pick button call onclick, passing on only
 * the first of rapid repeat clicks. unbind clears mAuthIv but leaves the button's listener in
 * place.
 */
package com.zp.traffic.ui.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.traffic.R;

/**
 * Binds the photo view and routes the pick button to onclick.
 */
public class AuthActivity$$ViewBinder<T extends AuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_iv, "field 'mAuthIv'");
    target.mAuthIv = finder.<ImageView>castView(view, R.id.auth_iv, "field 'mAuthIv'");
    view = finder.findRequiredView(source, R.id.auth_pick, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mAuthIv = null;
  }
}
