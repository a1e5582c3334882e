/*
 * Injects OrderReviewActivity's five annotated views, including the refresh layout, list and
 * empty-state views, by resource id and nulls them again on unbind. Each lookup checks both that
 * the view exists and that it has the expected type.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  private OrderReviewActivity target;

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
    // With no source given, the activity's decor view is used, so the lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, and the error message carries the
    // quoted field name.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.od_rev_recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReviewActivity target = this.target;
    // A second unbind throws because target was cleared by the first, so unbind must run at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any callback that touches them without a
    // null check would fail.
    target.actionBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
  }
}
