/*
 * Wires a PxProgressActivity to its layout. bind looks up eight text views and stores them in the
 * activity's fields: four with ids prefixed m_ and four prefixed y_, each set holding total time,
 * study time, live time and status. unbind sets all eight back to null. No click handlers are
 * bound.
 */
package com.zp.traffic.ui.px;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.traffic.R;

public class PxProgressActivity$$ViewBinder<T extends com.zp.traffic.ui.px.PxProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_alltime, "field 'mAllTime'");
    target.mAllTime = finder.castView(view, R.id.m_alltime, "field 'mAllTime'");
    view = finder.findRequiredView(source, R.id.m_sudytime, "field 'mStudyTime'");
    target.mStudyTime = finder.castView(view, R.id.m_sudytime, "field 'mStudyTime'");
    view = finder.findRequiredView(source, R.id.m_livetime, "field 'mLiveTime'");
    target.mLiveTime = finder.castView(view, R.id.m_livetime, "field 'mLiveTime'");
    view = finder.findRequiredView(source, R.id.m_status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.m_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.y_alltime, "field 'yAllTime'");
    target.yAllTime = finder.castView(view, R.id.y_alltime, "field 'yAllTime'");
    // The ids are spelled m_sudytime and y_sutdytime, unlike each other and unlike the field
    // names; the layout must use these exact spellings or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.y_sutdytime, "field 'yStudyTime'");
    target.yStudyTime = finder.castView(view, R.id.y_sutdytime, "field 'yStudyTime'");
    view = finder.findRequiredView(source, R.id.y_livetime, "field 'yLiveTime'");
    target.yLiveTime = finder.castView(view, R.id.y_livetime, "field 'yLiveTime'");
    view = finder.findRequiredView(source, R.id.y_status, "field 'yStatus'");
    target.yStatus = finder.castView(view, R.id.y_status, "field 'yStatus'");
  }

  /**
   * After unbind the activity holds no view references, so any later setText on these fields would
   * throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mAllTime = null;
    target.mStudyTime = null;
    target.mLiveTime = null;
    target.mStatus = null;
    target.yAllTime = null;
    target.yStudyTime = null;
    target.yLiveTime = null;
    target.yStatus = null;
  }
}
