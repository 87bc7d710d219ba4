/*
 * Binds the fragment's LRecyclerView from its layout and clears the field on unbind, so code that
 * checks mLRecyclerView for null can tell that the views are gone.
 */
package com.zp.traffic.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zp.traffic.R;

public class XxzlFragment$$ViewBinder<T extends XxzlFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if this id is not in the layout.
    view = finder.findRequiredView(source, R.id.fragment_xxzl_recyclerview, "field 'mLRecyclerView'");
    target.mLRecyclerView = finder.<LRecyclerView>castView(view, R.id.fragment_xxzl_recyclerview, "field 'mLRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mLRecyclerView = null;
  }
}
