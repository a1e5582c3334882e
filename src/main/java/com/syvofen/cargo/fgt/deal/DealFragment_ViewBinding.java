/*
 * Wires DealFragment's view fields to views found under the given root view and routes clicks on
 * both tab labels to its setOnClick. The constructor fills the fields and keeps the two clickable
 * views, so that unbind can later detach their listeners. unbind nulls every bound field and may
 * run only once per binding.
 */
package com.syvofen.cargo.fgt.deal;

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

public class DealFragment_ViewBinding implements Unbinder {
    private DealFragment target;

    /**
     * Kept only so unbind can remove the click listener from the goods tab label; the field below
     * does the same for the car tab label.
     */
    private View view2131297514;
    private View view2131297513;

    @UiThread
    public DealFragment_ViewBinding(final DealFragment target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
        View view;
        // Throws, with a message naming the field and method, if the layout lacks this id, instead
        // of leaving the field null.
        view = Utils.findRequiredView(source, R.id.deal_cnt_tab_gds, "field 'gdsTab' and method 'setOnClick'");
        target.gdsTab = Utils.castView(view, R.id.deal_cnt_tab_gds, "field 'gdsTab'", TextView.class);
        view2131297514 = view;
        // Both tab listeners forward to the same handler, which tells the two labels apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deal_cnt_tab_car, "field 'carTab' and method 'setOnClick'");
        target.carTab = Utils.castView(view, R.id.deal_cnt_tab_car, "field 'carTab'", TextView.class);
        view2131297513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.deal_cnt_tab_viewpage, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealFragment target = this.target;
        // Because target is cleared before the fields are nulled, a second unbind call reaches
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.gdsTab = null;
        target.carTab = null;
        target.viewPager = null;

        view2131297514.setOnClickListener(null);
        view2131297514 = null;
        view2131297513.setOnClickListener(null);
        view2131297513 = null;
    }
}
