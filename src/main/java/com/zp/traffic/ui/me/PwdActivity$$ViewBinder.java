/*
 * Wires a PwdActivity to its layout: bind finds the three password inputs and the confirm button
 * by id. It stores the inputs in the activity's fields and sends button clicks to onclick. unbind
 * clears the three field references.
 */
package com.zp.traffic.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.traffic.R;

public class PwdActivity$$ViewBinder<T extends com.zp.traffic.ui.me.PwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so each of these ids must
    // exist in activity_pwd.
    view = finder.findRequiredView(source, R.id.old_et, "field 'oldEt'");
    target.oldEt = finder.castView(view, R.id.old_et, "field 'oldEt'");
    view = finder.findRequiredView(source, R.id.new_et, "field 'newEt'");
    target.newEt = finder.castView(view, R.id.new_et, "field 'newEt'");
    view = finder.findRequiredView(source, R.id.new2_et, "field 'new2Et'");
    target.new2Et = finder.castView(view, R.id.new2_et, "field 'new2Et'");
    view = finder.findRequiredView(source, R.id.pwd_ok, "method 'onclick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onclick
    // once.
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
    target.oldEt = null;
    target.newEt = null;
    target.new2Et = null;
  }
}
