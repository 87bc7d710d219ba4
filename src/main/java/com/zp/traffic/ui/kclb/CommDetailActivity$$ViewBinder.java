package com.zp.traffic.ui.kclb;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zp.traffic.R;

/**
 * Looks up the WebView when the activity binds and fails if R.id.de_web is missing from the
 * layout.
 */
public class CommDetailActivity$$ViewBinder<T extends CommDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.de_web, "field 'mWeb'");
    target.mWeb = finder.<WebView>castView(view, R.id.de_web, "field 'mWeb'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, mWeb is null, so a response that still arrives loads no page.
    target.mWeb = null;
  }
}
