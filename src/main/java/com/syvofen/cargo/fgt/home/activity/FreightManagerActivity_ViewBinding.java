/*
 * Looks up FreightManagerActivity's title bar, tab strip and pager by id and assigns them to its
 * fields; unbind() clears those fields and can be called only once per binding.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

public class FreightManagerActivity_ViewBinding implements Unbinder {
  private FreightManagerActivity target;

  @UiThread
  public FreightManagerActivity_ViewBinding(FreightManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightManagerActivity_ViewBinding(FreightManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, so the
    // activity never receives a null or mistyped view from here.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.fgh_tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fgh_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tab = null;
    target.viewPager = null;
  }
}
