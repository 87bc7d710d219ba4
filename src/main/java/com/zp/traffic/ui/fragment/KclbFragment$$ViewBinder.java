/*
 * Looks up the three time text views and the course list in KclbFragment's layout by id and
 * assigns them to its fields, failing if any id is missing. unbind sets all four back to null, and
 * KclbFragment.showKclbSuccess detects this through its mLRecyclerView check.
 */
package com.zp.traffic.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.traffic.R;

public class KclbFragment$$ViewBinder<T extends com.zp.traffic.ui.fragment.KclbFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kclb_alltime, "field 'mAllTime'");
    target.mAllTime = finder.castView(view, R.id.kclb_alltime, "field 'mAllTime'");
    view = finder.findRequiredView(source, R.id.kclb_studytime, "field 'mStudyTime'");
    target.mStudyTime = finder.castView(view, R.id.kclb_studytime, "field 'mStudyTime'");
    view = finder.findRequiredView(source, R.id.kclb_livetime, "field 'mLiveTime'");
    target.mLiveTime = finder.castView(view, R.id.kclb_livetime, "field 'mLiveTime'");
    view = finder.findRequiredView(source, R.id.fragment_kclb_recyclerview, "field 'mLRecyclerView'");
    target.mLRecyclerView = finder.castView(view, R.id.fragment_kclb_recyclerview, "field 'mLRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mAllTime = null;
    target.mStudyTime = null;
    target.mLiveTime = null;
    target.mLRecyclerView = null;
  }
}
