/*
 * Connects the activity's three view fields to the views with ids action_bar, smart_refresh and
 * od_rev_recycler. findRequiredViewAsType fails when a view is missing or of the wrong type,
 * naming the field in its message. unbind clears the fields and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SourceIssueShipperActivity_ViewBinding implements Unbinder {
    private SourceIssueShipperActivity target;

    @UiThread
    public SourceIssueShipperActivity_ViewBinding(SourceIssueShipperActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SourceIssueShipperActivity_ViewBinding(SourceIssueShipperActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.od_rev_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SourceIssueShipperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
