/*
 * Binds PxRecordActivity's one list view, found by the fragment_ggzx_recyclerview id, into
 * mLRecyclerView and clears it on unbind.
 */
package com.zp.traffic.ui.px;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.traffic.R;

public class PxRecordActivity$$ViewBinder<T extends com.zp.traffic.ui.px.PxRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_ggzx_recyclerview, "field 'mLRecyclerView'");
    target.mLRecyclerView = finder.castView(view, R.id.fragment_ggzx_recyclerview, "field 'mLRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mLRecyclerView = null;
  }
}
