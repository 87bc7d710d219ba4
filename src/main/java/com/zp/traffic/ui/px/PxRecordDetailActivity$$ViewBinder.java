/*
 * Looks up the six text views of the training-record detail screen by resource id, stores them in
 * the activity's fields, and clears those fields again on unbind. Each bind step finds the view in
 * the source, casts it to the field's type and assigns it. The quoted field name only appears in
 * the error ButterKnife raises when a required view is absent.
 */
package com.zp.traffic.ui.px;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.traffic.R;

public class PxRecordDetailActivity$$ViewBinder<T extends PxRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout lacking any of these ids stops
    // binding at that step.
    view = finder.findRequiredView(source, R.id.px_title, "field 'pxTitle'");
    target.pxTitle = finder.castView(view, R.id.px_title, "field 'pxTitle'");
    view = finder.findRequiredView(source, R.id.px_sudytime, "field 'pxStudyTime'");
    target.pxStudyTime = finder.castView(view, R.id.px_sudytime, "field 'pxStudyTime'");
    view = finder.findRequiredView(source, R.id.px_starttime, "field 'pxStartTime'");
    target.pxStartTime = finder.castView(view, R.id.px_starttime, "field 'pxStartTime'");
    view = finder.findRequiredView(source, R.id.px_endtime, "field 'pxEndTime'");
    target.pxEndTime = finder.castView(view, R.id.px_endtime, "field 'pxEndTime'");
    view = finder.findRequiredView(source, R.id.px_iswork, "field 'pxIsWork'");
    target.pxIsWork = finder.castView(view, R.id.px_iswork, "field 'pxIsWork'");
    view = finder.findRequiredView(source, R.id.px_plant, "field 'pxPlant'");
    target.pxPlant = finder.castView(view, R.id.px_plant, "field 'pxPlant'");
  }

  @Override
  public void unbind(T target) {
    target.pxTitle = null;
    target.pxStudyTime = null;
    target.pxStartTime = null;
    target.pxEndTime = null;
    target.pxIsWork = null;
    target.pxPlant = null;
  }
}
