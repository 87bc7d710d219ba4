/*
 * ButterKnife binder that finds fragment_xxzl_recyclerview in the given source, assigns it to the
 * fragment's mLRecyclerView, and sets that field back to null on unbind.
 */
package com.zp.traffic.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zp.traffic.R;

public class GgzxFragment$$ViewBinder<T extends GgzxFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the inflated layout must contain this view.
    view = finder.findRequiredView(source, R.id.fragment_xxzl_recyclerview, "field 'mLRecyclerView'");
    target.mLRecyclerView = finder.castView(view, R.id.fragment_xxzl_recyclerview, "field 'mLRecyclerView'");
  }

  public void unbind(T target) {
    target.mLRecyclerView = null;
  }
}
