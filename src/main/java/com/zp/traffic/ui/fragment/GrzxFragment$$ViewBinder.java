/*
 * Connects the views of GrzxFragment's inflated layout to its fields and its click handler. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target. The
 * header image and five row layouts also get a listener that forwards to target.onclick, which
 * switches on the clicked view's id. unbind sets the eight view fields back to null, which is why
 * GrzxFragment checks mTopIv for null before using its views in asynchronous callbacks.
 */
package com.zp.traffic.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.traffic.R;

public class GrzxFragment$$ViewBinder<T extends com.zp.traffic.ui.fragment.GrzxFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The string passed with each id only describes the
    // binding, and it appears in the error raised when a required view is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.person_top_iv, "field 'mTopIv'");
    target.mTopIv = finder.castView(view, R.id.person_top_iv, "field 'mTopIv'");
    view = finder.findRequiredView(source, R.id.header_iv, "field 'mHeaderIv' and method 'onclick'");
    target.mHeaderIv = finder.castView(view, R.id.header_iv, "field 'mHeaderIv'");
    // DebouncingOnClickListener drops a click that follows another one too closely, so a double
    // tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grzx_nikename, "field 'mNickNameTv'");
    target.mNickNameTv = finder.castView(view, R.id.grzx_nikename, "field 'mNickNameTv'");
    view = finder.findRequiredView(source, R.id.grzx_realname, "field 'mRealNameTv'");
    target.mRealNameTv = finder.castView(view, R.id.grzx_realname, "field 'mRealNameTv'");
    view = finder.findRequiredView(source, R.id.grzx_idcard, "field 'mIdCardTv'");
    target.mIdCardTv = finder.castView(view, R.id.grzx_idcard, "field 'mIdCardTv'");
    view = finder.findRequiredView(source, R.id.grzx_company, "field 'mCompanyTv'");
    target.mCompanyTv = finder.castView(view, R.id.grzx_company, "field 'mCompanyTv'");
    view = finder.findRequiredView(source, R.id.grzx_phone, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.grzx_phone, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.grzx_email, "field 'mEmailTv'");
    target.mEmailTv = finder.castView(view, R.id.grzx_email, "field 'mEmailTv'");
    // The five row layouts have no field, so they are looked up only to attach the listener, and
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.person_phone_ll, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_email_ll, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_pwd_ll, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_auth_ll, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_set_ll, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTopIv = null;
    target.mHeaderIv = null;
    target.mNickNameTv = null;
    target.mRealNameTv = null;
    target.mIdCardTv = null;
    target.mCompanyTv = null;
    target.mPhoneTv = null;
    target.mEmailTv = null;
  }
}
