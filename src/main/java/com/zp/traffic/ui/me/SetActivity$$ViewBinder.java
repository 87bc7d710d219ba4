/*
 * Wires a SetActivity to its layout. bind stores the switch image in mSet4GIv and attaches a
 * debouncing click listener that calls onclick to each of four views: that image plus the pwd_ok,
 * set_about and set_clear entries. unbind clears only mSet4GIv, the sole field it sets; the
 * listeners stay on the views.
 */
package com.zp.traffic.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.traffic.R;

public class SetActivity$$ViewBinder<T extends com.zp.traffic.ui.me.SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click binding, so the description names both; it is
    // what appears in the error if set_4g_iv is missing.
    view = finder.findRequiredView(source, R.id.set_4g_iv, "field 'mSet4GIv' and method 'onclick'");
    target.mSet4GIv = finder.castView(view, R.id.set_4g_iv, "field 'mSet4GIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    // The other three views are only click targets; onclick tells all four apart by view id.
    view = finder.findRequiredView(source, R.id.pwd_ok, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.set_about, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.set_clear, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSet4GIv = null;
  }
}
