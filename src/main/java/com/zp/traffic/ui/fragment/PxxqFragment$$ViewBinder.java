/*
 * Finds the progress and record rows in the bound layout and makes a click on either one call the
 * target's onclick with the clicked view. The rows are not stored, so unbind has nothing to clear.
 */
package com.zp.traffic.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.traffic.R;

/**
 * Routes the clicks on the two rows of fragment_pxxq to onclick; no view is kept as a field.
 */
public class PxxqFragment$$ViewBinder<T extends com.zp.traffic.ui.fragment.PxxqFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming "method 'onclick'", if the layout lacks the id. The
    // debouncing listener passes on only the first of clicks that come in quick succession.
    view = finder.findRequiredView(source, R.id.pxxq_progress, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pxxq_record, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
