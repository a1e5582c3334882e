/*
 * Binds SettingActivity's action bar and sends clicks on the password and logout rows to
 * setOnClick through debouncing listeners. A constructor must run before those clicks work, and
 * unbind reverses the setup exactly once.
 */
package com.syvofen.cargo.fgt.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131298885;

  private View view2131298882;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    view = Utils.findRequiredView(source, R.id.set_pwd_tab_rel, "method 'setOnClick'");
    view2131298885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exit_tab_rel, "method 'setOnClick'");
    view2131298882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;

    // Removing the listeners releases their references to the activity.
    view2131298885.setOnClickListener(null);
    view2131298885 = null;
    view2131298882.setOnClickListener(null);
    view2131298882 = null;
  }
}
