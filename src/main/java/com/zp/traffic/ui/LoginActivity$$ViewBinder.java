/*
 * Connects a login screen's two text fields and its confirm button to views looked up in the given
 * source; button clicks reach the target's onclick through a debouncing listener, and unbind
 * clears both field references.
 */
package com.zp.traffic.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.traffic.R;

public class LoginActivity$$ViewBinder<T extends com.zp.traffic.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_user, "field 'mUserEt'");
    target.mUserEt = finder.castView(view, R.id.login_user, "field 'mUserEt'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.login_pwd, "field 'mPwdEt'");
    // The button itself is not kept in any field; only the listener below links it to the target.
    view = finder.findRequiredView(source, R.id.login_ok, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mUserEt = null;
    target.mPwdEt = null;
  }
}
