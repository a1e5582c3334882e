/*
 * Connects FrightNoteFragment's refreshLayout and recyclerView fields to views in the inflated
 * layout by id, and sets them to null on unbind. A missing id or a view of the wrong type makes
 * findRequiredViewAsType fail, naming the quoted field.
 */
package com.syvofen.cargo.fgt.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrightNoteFragment_ViewBinding implements Unbinder {
  private FrightNoteFragment target;

  @UiThread
  public FrightNoteFragment_ViewBinding(FrightNoteFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.smart_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrightNoteFragment target = this.target;
    // Calling unbind twice throws, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's null checks on refreshLayout keep delayed callbacks from touching
    // a dead view.
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
