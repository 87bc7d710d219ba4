/*
 * Binds the label and input field of the edit screen, and routes clicks on the confirm button to
 * onclick.
 */
package com.zp.traffic.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.traffic.R;

public class CommInputActivity$$ViewBinder<T extends CommInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comminput_name, "field 'mName'");
    target.mName = finder.<TextView>castView(view, R.id.comminput_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.input_et, "field 'mInputEt'");
    target.mInputEt = finder.<EditText>castView(view, R.id.input_et, "field 'mInputEt'");
    // The button is looked up only to attach the listener. DebouncingOnClickListener ignores
    // clicks that come too quickly after one another, then calls onclick with the clicked view.
    view = finder.findRequiredView(source, R.id.pwd_ok, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared, and the click listener stays on the button.
    target.mName = null;
    target.mInputEt = null;
  }
}
