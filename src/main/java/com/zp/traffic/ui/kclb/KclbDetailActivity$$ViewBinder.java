/*
 * Sets the activity's mVideoView and mRecyclerView from the layout and throws if either id is
 * missing. unbind, which runs as the screen is destroyed, clears both, so they are null after
 * that.
 */
package com.zp.traffic.ui.kclb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.zp.traffic.R;

/**
 * Binds the video and the section list of activity_kclb_detail.
 */
public class KclbDetailActivity$$ViewBinder<T extends KclbDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kclb_detail_video, "field 'mVideoView'");
    target.mVideoView = finder.<VideoView>castView(view, R.id.kclb_detail_video, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.kclb_detail_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.kclb_detail_recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mVideoView = null;
    target.mRecyclerView = null;
  }
}
