/*
 * Binds the goods release detail form's views into fields of ReleaseGoodsDetailActivity and sends
 * clicks on the two share choice views and the commit view to its setOnClick. The constructor
 * fails with an exception as soon as any required id is missing or has the wrong type. unbind may
 * run once; it clears the fields and removes the three listeners the constructor set.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

public class ReleaseGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ReleaseGoodsDetailActivity target;

  /**
   * Held only so unbind can detach the listener; the same applies to the next two fields.
   */
  private View sharNoClickView;

  private View shareYesClickView;

  private View gdInfoCommitClickView;

  /**
   * Looks up views under the window decor view, so the content layout has to be in place first or
   * the first lookup throws.
   */
  @UiThread
  public ReleaseGoodsDetailActivity_ViewBinding(ReleaseGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseGoodsDetailActivity_ViewBinding(final ReleaseGoodsDetailActivity target,
      View source) {
    this.target = target;

    // Used for views that need both a field and a listener, so a single lookup serves both.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.gdName = Utils.findRequiredViewAsType(source, R.id.gd_name, "field 'gdName'", EditText.class);
    target.gdCategory = Utils.findRequiredViewAsType(source, R.id.gd_category, "field 'gdCategory'", EditText.class);
    target.gdNums = Utils.findRequiredViewAsType(source, R.id.gd_nums, "field 'gdNums'", EditText.class);
    target.gdValue = Utils.findRequiredViewAsType(source, R.id.gd_value, "field 'gdValue'", EditText.class);
    target.gdForTime = Utils.findRequiredViewAsType(source, R.id.gd_for_time, "field 'gdForTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gd_share_bill_no, "field 'sharNo' and method 'setOnClick'");
    target.sharNo = Utils.castView(view, R.id.gd_share_bill_no, "field 'sharNo'", TextView.class);
    sharNoClickView = view;
    // Repeat clicks that arrive before the debouncing listener resets are dropped. The rest reach
    // target.setOnClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_share_bill_yes, "field 'shareYes' and method 'setOnClick'");
    target.shareYes = Utils.castView(view, R.id.gd_share_bill_yes, "field 'shareYes'", TextView.class);
    shareYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // Bound between the clickable views; its lookup still throws if gd_remarke is missing,
    // stopping the remaining bindings.
    target.gdRemark = Utils.findRequiredViewAsType(source, R.id.gd_remarke, "field 'gdRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gd_res_commit, "field 'gdInfoCommit' and method 'setOnClick'");
    target.gdInfoCommit = Utils.castView(view, R.id.gd_res_commit, "field 'gdInfoCommit'", TextView.class);
    gdInfoCommitClickView = view;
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
    ReleaseGoodsDetailActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected while the activity object itself may
    // still be reachable.
    target.actionBar = null;
    target.gdName = null;
    target.gdCategory = null;
    target.gdNums = null;
    target.gdValue = null;
    target.gdForTime = null;
    target.sharNo = null;
    target.shareYes = null;
    target.gdRemark = null;
    target.gdInfoCommit = null;

    // Removes the listeners, which capture target, so the views no longer keep the activity
    // reachable.
    sharNoClickView.setOnClickListener(null);
    sharNoClickView = null;
    shareYesClickView.setOnClickListener(null);
    shareYesClickView = null;
    gdInfoCommitClickView.setOnClickListener(null);
    gdInfoCommitClickView = null;
  }
}
