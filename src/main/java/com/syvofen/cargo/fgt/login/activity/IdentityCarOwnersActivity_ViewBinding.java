/*
 * Connects the activity's annotated fields to views found under the window's decor view. It
 * forwards debounced clicks on the commit view to setOnClick. On unbind it nulls every bound field
 * and removes that click listener. unbind may run only once per binding; a second call throws.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.widget.CustomViewPager;

public class IdentityCarOwnersActivity_ViewBinding implements Unbinder {
    private IdentityCarOwnersActivity target;

    private View commitTabView;

    @UiThread
    public IdentityCarOwnersActivity_ViewBinding(IdentityCarOwnersActivity target) {
        // Using the decor view as root searches every bound id across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityCarOwnersActivity_ViewBinding(final IdentityCarOwnersActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // or the view has another type, so the layout must keep these ids and types.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
        target.tabTwo = Utils.findRequiredViewAsType(source, R.id.idt_tab_two, "field 'tabTwo'", TextView.class);
        target.tabThree = Utils.findRequiredViewAsType(source, R.id.idt_tab_three, "field 'tabThree'", TextView.class);
        target.tabViewTwo = Utils.findRequiredView(source, R.id.idt_tab_view_two, "field 'tabViewTwo'");
        target.tabViewThree = Utils.findRequiredView(source, R.id.idt_tab_view_three, "field 'tabViewThree'");
        target.menuTwo = Utils.findRequiredViewAsType(source, R.id.idt_menu_two, "field 'menuTwo'", TextView.class);
        target.menuThree = Utils.findRequiredViewAsType(source, R.id.idt_menu_three, "field 'menuThree'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.idt_info_commit, "field 'commitTab' and method 'setOnClick'");
        target.commitTab = Utils.castView(view, R.id.idt_info_commit, "field 'commitTab'", TextView.class);
        // Kept so unbind can still remove the click listener after the field itself has been
        // cleared.
        commitTabView = view;
        // The debouncing listener ignores further clicks until a message posted to the main thread
        // re-enables it, so a quick double tap calls setOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setOnClick(clicked);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.idt_info_viewpage, "field 'viewPager'", CustomViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IdentityCarOwnersActivity target = this.target;
        // Clearing target right after this check marks the binding as used, so a second unbind
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tabTwo = null;
        target.tabThree = null;
        target.tabViewTwo = null;
        target.tabViewThree = null;
        target.menuTwo = null;
        target.menuThree = null;
        target.commitTab = null;
        target.viewPager = null;

        commitTabView.setOnClickListener(null);
        commitTabView = null;

    }
}
