/*
 * Connects FrightPastNoteFragment to its layout. The constructor finds four views by id, stores
 * them in the fragment's fields, and sends clicks on the flush view to setOnClick through a
 * debouncing listener. unbind undoes this once; calling it a second time throws.
 */
package com.syvofen.cargo.fgt.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrightPastNoteFragment_ViewBinding implements Unbinder {
  private FrightPastNoteFragment target;

  private View smartFlushView;

  @UiThread
  public FrightPastNoteFragment_ViewBinding(FrightPastNoteFragment target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing or the view has another type, so the layout
    // must contain all four.
    target.noneData = Utils.findRequiredViewAsType(source, R.id.frag_none, "field 'noneData'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.smart_recycler, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.smart_flush, "field 'smartFlush' and method 'setOnClick'");
    target.smartFlush = Utils.castView(view, R.id.smart_flush, "field 'smartFlush'", TextView.class);
    smartFlushView = view;
    // The listener captures the fragment and calls setOnClick with the clicked view, so switching
    // on view id works.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrightPastNoteFragment target = this.target;
    // Clearing target first marks this binding as used, which makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noneData = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.smartFlush = null;

    // Removing the listener releases the captured fragment from the flush view.
    smartFlushView.setOnClickListener(null);
    smartFlushView = null;
  }
}
