/*
 * Assigns the list view found under fragment_xxzl_recyclerview to XwzxFragment.mLRecyclerView on
 * bind, failing if the id is absent, and sets it back to null on unbind.
 */
package com.zp.traffic.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.traffic.R;

public class XwzxFragment$$ViewBinder<T extends com.zp.traffic.ui.fragment.XwzxFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_xxzl_recyclerview, "field 'mLRecyclerView'");
    target.mLRecyclerView = finder.castView(view, R.id.fragment_xxzl_recyclerview, "field 'mLRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mLRecyclerView = null;
  }
}
