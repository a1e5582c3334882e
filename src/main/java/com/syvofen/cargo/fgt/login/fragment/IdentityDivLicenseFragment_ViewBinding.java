/*
 * Binds the views of an IdentityDivLicenseFragment layout onto the fragment's fields and routes
 * clicks on seven views to the fragment's single getOnClick method. The constructor looks up each
 * required id in the source view, writes eight of the views into fragment fields, and keeps the
 * seven clickable views in this object. unbind later clears those fragment fields and detaches
 * every listener. Each binding can be cleared once, and a second unbind throws.
 */
package com.syvofen.cargo.fgt.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;

public class IdentityDivLicenseFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind, so a null value marks the bindings as
     * already cleared.
     */
    private IdentityDivLicenseFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; trucks and Semitrailer are
     * also stored on the fragment, while the other five live only here.
     */
    private View trucksClickView, semitrailerClickView, licRelView, traLicRelView, carImgTabView, carBodyTabView, userCarImgTabView;

    /**
     * Must run on the main thread. Each lookup throws when its id is missing from source or the
     * view has the wrong type, and the error names the field or method from the quoted
     * description, so a layout lacking any of these ids fails here rather than at first use.
     */
    @UiThread
    public IdentityDivLicenseFragment_ViewBinding(final IdentityDivLicenseFragment target, View source) {
        this.target = target;

        target.divImgView = Utils.findRequiredViewAsType(source, R.id.div_lic_img, "field 'divImgView'", ImageView.class);
        target.traImgView = Utils.findRequiredViewAsType(source, R.id.div_tra_lic_img, "field 'traImgView'", ImageView.class);
        target.carImgView = Utils.findRequiredViewAsType(source, R.id.div_car_img, "field 'carImgView'", ImageView.class);
        target.carbodyImg = Utils.findRequiredViewAsType(source, R.id.div_body_img, "field 'carbodyImg'", ImageView.class);
        target.userCarImgView = Utils.findRequiredViewAsType(source, R.id.div_user_car_img, "field 'userCarImgView'", ImageView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.div_remarke, "field 'remark'", EditText.class);
        // The view is looked up once and serves two purposes: it is cast to TextView for the
        // fragment field and also receives the click listener, which is why the description names
        // both.
        target.trucks = Utils.castView(trucksClickView = Utils.findRequiredView(source, R.id.div_trucks, "field 'trucks' and method 'getOnClick'"), R.id.div_trucks, "field 'trucks'", TextView.class);
        // All seven listeners call the same getOnClick with the clicked view, so the fragment must
        // tell them apart by view id. The debouncing listener drops a repeat click that arrives
        // before the earlier one has been released.
        trucksClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnClick(p0);
            }
        });
        target.Semitrailer = Utils.castView(semitrailerClickView = Utils.findRequiredView(source, R.id.div_semitrailer, "field 'Semitrailer' and method 'getOnClick'"), R.id.div_semitrailer, "field 'Semitrailer'", TextView.class);
        semitrailerClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnClick(p0);
            }
        });

        // These five views are not assigned to fragment fields; they are looked up only so they
        // can receive clicks.
        licRelView = Utils.findRequiredView(source, R.id.div_lic_rel, "method 'getOnClick'");
        licRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnClick(p0);
            }
        });
        traLicRelView = Utils.findRequiredView(source, R.id.div_tra_lic_rel, "method 'getOnClick'");
        traLicRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnClick(p0);
            }
        });
        carImgTabView = Utils.findRequiredView(source, R.id.div_car_img_tab, "method 'getOnClick'");
        carImgTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnClick(p0);
            }
        });
        carBodyTabView = Utils.findRequiredView(source, R.id.div_car_body_tab, "method 'getOnClick'");
        carBodyTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnClick(p0);
            }
        });
        userCarImgTabView = Utils.findRequiredView(source, R.id.div_user_car_img_tab, "method 'getOnClick'");
        userCarImgTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets this.target be cleared first while the fragment's fields are
        // still reachable for nulling.
        IdentityDivLicenseFragment target = this.target;
        // A second call throws here instead of running into the listener views, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields stops it from holding on to views after its layout
        // is gone.
        target.divImgView = null;
        target.traImgView = null;
        target.carImgView = null;
        target.carbodyImg = null;
        target.userCarImgView = null;
        target.remark = null;
        target.trucks = null;
        target.Semitrailer = null;

        // Each listener is removed before the reference is dropped, because the anonymous
        // listeners hold the fragment through target.
        trucksClickView.setOnClickListener(null);
        trucksClickView = null;
        semitrailerClickView.setOnClickListener(null);
        semitrailerClickView = null;
        licRelView.setOnClickListener(null);
        licRelView = null;
        traLicRelView.setOnClickListener(null);
        traLicRelView = null;
        carImgTabView.setOnClickListener(null);
        carImgTabView = null;
        carBodyTabView.setOnClickListener(null);
        carBodyTabView = null;
        userCarImgTabView.setOnClickListener(null);
        userCarImgTabView = null;
    }
}
