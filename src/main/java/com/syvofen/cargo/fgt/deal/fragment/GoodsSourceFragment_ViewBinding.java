/*
 * Connects GoodsSourceFragment's refreshLayout and recyclerView fields to the smart_refresh and
 * smart_recycler views under the given root, and sets both back to null on unbind.
 */
package com.syvofen.cargo.fgt.deal.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsSourceFragment_ViewBinding implements Unbinder {
  private GoodsSourceFragment target;

  @UiThread
  public GoodsSourceFragment_ViewBinding(GoodsSourceFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type; the quoted field name appears in that
    // error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.smart_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSourceFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
