/*
 * Finds each view under the given root and writes it straight into a HomeFragment field. The four
 * row layouts are also kept in this object and given a debouncing listener that passes the tapped
 * row to setOnClick. The constructor must run before the fragment reads any of those fields.
 * unbind drops the target first, then nulls all twelve fields, then detaches the four listeners
 * through the views kept here, because the fragment's own row fields are already null by then.
 */
package com.syvofen.cargo.fgt.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;

/**
 * Puts the four home menu icons, labels and row layouts into HomeFragment and sends taps on each
 * row to setOnClick. unbind() undoes this and may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second call to unbind is detected.
     */
    private HomeFragment target;

    /**
     * Each holds the same object as one of the fragment's row fields, until unbind clears both.
     */
    private View view2131297879;
    private View view2131297885;
    private View view2131297882;
    private View view2131297876;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing under source, so a layout without one
        // of these views fails here and not later through a null field.
        View view;
        target.menuOneIc = Utils.findRequiredViewAsType(source, R.id.hm_menu_one_ic, "field 'menuOneIc'", ImageView.class);
        target.menuTwoIc = Utils.findRequiredViewAsType(source, R.id.hm_menu_two_ic, "field 'menuTwoIc'", ImageView.class);
        target.menuThreeIc = Utils.findRequiredViewAsType(source, R.id.hm_menu_three_ic, "field 'menuThreeIc'", ImageView.class);
        target.menuFourIc = Utils.findRequiredViewAsType(source, R.id.hm_menu_four_ic, "field 'menuFourIc'", ImageView.class);
        target.menuOneTv = Utils.findRequiredViewAsType(source, R.id.hm_menu_one_name, "field 'menuOneTv'", TextView.class);
        target.menuTwoTv = Utils.findRequiredViewAsType(source, R.id.hm_menu_two_name, "field 'menuTwoTv'", TextView.class);
        target.menuThreeTv = Utils.findRequiredViewAsType(source, R.id.hm_menu_three_name, "field 'menuThreeTv'", TextView.class);
        target.menuFourTv = Utils.findRequiredViewAsType(source, R.id.hm_menu_four_name, "field 'menuFourTv'", TextView.class);
        // Looked up as a plain View so that one reference is cast into the field, stored for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.hm_menu_one_lay, "field 'hmMenuOneLay' and method 'setOnClick'");
        target.hmMenuOneLay = Utils.castView(view, R.id.hm_menu_one_lay, "field 'hmMenuOneLay'", LinearLayout.class);
        view2131297879 = view;
        // All four rows share one handler, so setOnClick has to tell them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_menu_two_lay, "field 'hmMenuTwoLay' and method 'setOnClick'");
        target.hmMenuTwoLay = Utils.castView(view, R.id.hm_menu_two_lay, "field 'hmMenuTwoLay'", LinearLayout.class);
        view2131297885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_menu_three_lay, "field 'hmMenuThreeLay' and method 'setOnClick'");
        target.hmMenuThreeLay = Utils.castView(view, R.id.hm_menu_three_lay, "field 'hmMenuThreeLay'", LinearLayout.class);
        view2131297882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hm_menu_four_lay, "field 'hmMenuFourLay' and method 'setOnClick'");
        target.hmMenuFourLay = Utils.castView(view, R.id.hm_menu_four_lay, "field 'hmMenuFourLay'", LinearLayout.class);
        view2131297876 = view;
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
        HomeFragment target = this.target;
        // The first call nulls target, so any second call stops here and touches nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuOneIc = null;
        target.menuTwoIc = null;
        target.menuThreeIc = null;
        target.menuFourIc = null;
        target.menuOneTv = null;
        target.menuTwoTv = null;
        target.menuThreeTv = null;
        target.menuFourTv = null;
        target.hmMenuOneLay = null;
        target.hmMenuTwoLay = null;
        target.hmMenuThreeLay = null;
        target.hmMenuFourLay = null;

        // Removing the listeners drops the anonymous classes' hold on target, so the rows no
        // longer reach the fragment.
        view2131297879.setOnClickListener(null);
        view2131297879 = null;
        view2131297885.setOnClickListener(null);
        view2131297885 = null;
        view2131297882.setOnClickListener(null);
        view2131297882 = null;
        view2131297876.setOnClickListener(null);
        view2131297876 = null;
    }
}
