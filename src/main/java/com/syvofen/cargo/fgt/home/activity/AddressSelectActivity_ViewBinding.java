/*
 * Binds AddressSelectActivity's action bar, recycler, address label and return control from a root
 * view, and sends taps on the return control through a debouncing listener to setOnClick. unbind
 * clears the four fields and that listener, and throws if called a second time.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

public class AddressSelectActivity_ViewBinding implements Unbinder {
    private AddressSelectActivity target;

    /**
     * Kept so unbind can detach the listener after it has nulled the activity's addreReturn field.
     */
    private View view2131296309;

    @UiThread
    public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
        // The one-argument form uses the window's decor view as the root, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addre_recycler, "field 'recyclerView'", RecyclerView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.adre_select, "field 'address'", TextView.class);
        // Fetched as a plain View so the same reference is cast into addreReturn and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.addre_return, "field 'addreReturn' and method 'setOnClick'");
        target.addreReturn = Utils.castView(view, R.id.addre_return, "field 'addreReturn'", TextView.class);
        view2131296309 = view;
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
        AddressSelectActivity target = this.target;
        // A repeated unbind throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.recyclerView = null;
        target.address = null;
        target.addreReturn = null;

        // Detaching the listener means the view no longer references the activity.
        view2131296309.setOnClickListener(null);
        view2131296309 = null;
    }
}
