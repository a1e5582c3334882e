/*
 * Connects FreightManagerFragment's three view fields to views in the inflated layout by id, and
 * sets them to null again on unbind. findRequiredViewAsType fails when the id is missing or the
 * view has another type; the quoted field name is used in that error.
 */
package com.syvofen.cargo.fgt.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreightManagerFragment_ViewBinding implements Unbinder {
  private FreightManagerFragment target;

  @UiThread
  public FreightManagerFragment_ViewBinding(FreightManagerFragment target, View source) {
    this.target = target;

    target.noneData = Utils.findRequiredViewAsType(source, R.id.frag_none, "field 'noneData'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.smart_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightManagerFragment target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why the fragment checks noneData and refreshLayout for null in its
    // late callbacks.
    target.noneData = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
