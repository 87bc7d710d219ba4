/*
 * Connects MainActivity's menu overlay, six menu entries and the top-bar right icon to views in
 * the given source, and routes every one of their clicks to the target's single onclick, which
 * branches on the view id. Each listener is ButterKnife's debouncing kind. unbind clears the seven
 * stored view fields but leaves the listeners attached to the views.
 */
package com.zp.traffic.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.traffic.R;

public class MainActivity$$ViewBinder<T extends com.zp.traffic.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The overlay is stored as a plain View with no cast, since its field is typed View; it also
    // gets a listener, so a tap on it reaches onclick.
    view = finder.findRequiredView(source, R.id.main_menu, "field 'mMainMenu' and method 'onclick'");
    target.mMainMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each menu entry is looked up, cast to the TextView type of its field, then given a listener;
    // findRequiredView fails with a message naming the field when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.menu_kclb, "field 'mMenuKcLb' and method 'onclick'");
    target.mMenuKcLb = finder.castView(view, R.id.menu_kclb, "field 'mMenuKcLb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_xxzl, "field 'mMenuXxzl' and method 'onclick'");
    target.mMenuXxzl = finder.castView(view, R.id.menu_xxzl, "field 'mMenuXxzl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_ggzx, "field 'mMenuGgzx' and method 'onclick'");
    target.mMenuGgzx = finder.castView(view, R.id.menu_ggzx, "field 'mMenuGgzx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_xwzx, "field 'mMenuXwzx' and method 'onclick'");
    target.mMenuXwzx = finder.castView(view, R.id.menu_xwzx, "field 'mMenuXwzx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_grzx, "field 'mMenuGrzx' and method 'onclick'");
    target.mMenuGrzx = finder.castView(view, R.id.menu_grzx, "field 'mMenuGrzx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_pxxq, "field 'mMenuPxxq' and method 'onclick'");
    target.mMenuPxxq = finder.castView(view, R.id.menu_pxxq, "field 'mMenuPxxq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The top-bar right icon is only wired for clicks; no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.topbar_right_iv, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * After this the target's view fields are null, so target code that touches them must not run
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mMainMenu = null;
    target.mMenuKcLb = null;
    target.mMenuXxzl = null;
    target.mMenuGgzx = null;
    target.mMenuXwzx = null;
    target.mMenuGrzx = null;
    target.mMenuPxxq = null;
  }
}
