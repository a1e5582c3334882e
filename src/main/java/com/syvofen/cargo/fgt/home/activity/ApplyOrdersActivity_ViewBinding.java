/*
 * Connects ApplyOrdersActivity's layout views to its fields and routes clicks on two of them to
 * its setOnClick(View) method. The constructors look each view up by id in the given root, which
 * defaults to the window's decor view. They assign the views to the activity and keep the two
 * clickable views here. unbind() later clears the activity fields and detaches both listeners, and
 * it can run only once per binding.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

public class ApplyOrdersActivity_ViewBinding implements Unbinder {
  private ApplyOrdersActivity target;

  /**
   * Kept only so unbind() can remove this view's listener; the activity's own apyCarsSelect field
   * is cleared separately.
   */
  private View apyCarsSelectView;

  /**
   * The commit view has no activity field, so this reference is the only way unbind() can reach it
   * to detach its listener.
   */
  private View apyCommitView;

  @UiThread
  public ApplyOrdersActivity_ViewBinding(ApplyOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOrdersActivity_ViewBinding(final ApplyOrdersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // requested class, so a layout change fails here rather than later.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.apyCarsLay = Utils.findRequiredViewAsType(source, R.id.apy_cars_list_lay, "field 'apyCarsLay'", RelativeLayout.class);
    target.apyCars = Utils.findRequiredViewAsType(source, R.id.apy_cars, "field 'apyCars'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apy_cars_list, "field 'apyCarsSelect' and method 'setOnClick'");
    target.apyCarsSelect = Utils.castView(view, R.id.apy_cars_list, "field 'apyCarsSelect'", TextView.class);
    apyCarsSelectView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not call setOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.apyType = Utils.findRequiredViewAsType(source, R.id.apy_type, "field 'apyType'", TextView.class);
    target.apyLoad = Utils.findRequiredViewAsType(source, R.id.apy_vehicle_load, "field 'apyLoad'", EditText.class);
    target.apyRemark = Utils.findRequiredViewAsType(source, R.id.apy_remark, "field 'apyRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apy_commit, "method 'setOnClick'");
    apyCommitView = view;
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
    ApplyOrdersActivity target = this.target;
    // Nulling this.target before the views means a second call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.apyCarsLay = null;
    target.apyCars = null;
    target.apyCarsSelect = null;
    target.apyType = null;
    target.apyLoad = null;
    target.apyRemark = null;

    apyCarsSelectView.setOnClickListener(null);
    apyCarsSelectView = null;
    apyCommitView.setOnClickListener(null);
    apyCommitView = null;
  }
}
