/*
 * Binds the views of the vehicle release screen into fields of ReleaseCarDetailActivity and routes
 * clicks on ten views to its setOnClick method. The constructor looks up every view under the
 * given root and fails with an exception if any is absent or of the wrong type. It keeps each
 * clickable view in its own holder field so that unbind can later detach the listener. unbind may
 * run at most once; after it, the activity fields and the listener holders are all null.
 */
package com.syvofen.cargo.fgt.home.activity;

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
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

public class ReleaseCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ReleaseCarDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other ...ClickView
   * fields below serve the same purpose for their views.
   */
  private View genCarClickView;

  private View semCarClickView;

  private View emptyCarClickView;

  private View noneEmptyCarClickView;

  private View commitClickView;

  private View licRelClickView;

  private View carImgTabClickView;

  private View carBodyTabClickView;

  private View userCarImgTabClickView;

  private View carHeadImgTabClickView;

  /**
   * Searches the activity's window decor view, so the content layout must already be set;
   * otherwise the first required lookup fails with an exception.
   */
  @UiThread
  public ReleaseCarDetailActivity_ViewBinding(ReleaseCarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, with the quoted description naming the
   * field, when the id is missing from source. A broken layout therefore fails here rather than
   * later with a NullPointerException, and the first failure leaves every later field unset.
   */
  @UiThread
  public ReleaseCarDetailActivity_ViewBinding(final ReleaseCarDetailActivity target, View source) {
    this.target = target;

    // Reused holder for views that need both a typed field and a click listener. Each such view is
    // found once and then cast, so the same instance gets both.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.plateNo = Utils.findRequiredViewAsType(source, R.id.rel_plate_no, "field 'plateNo'", EditText.class);
    target.vetLength = Utils.findRequiredViewAsType(source, R.id.rel_veh_length, "field 'vetLength'", EditText.class);
    target.vehWidth = Utils.findRequiredViewAsType(source, R.id.rel_veh_width, "field 'vehWidth'", EditText.class);
    target.vehHeight = Utils.findRequiredViewAsType(source, R.id.rel_veh_height, "field 'vehHeight'", EditText.class);
    target.vehLoad = Utils.findRequiredViewAsType(source, R.id.rel_vehicle_load, "field 'vehLoad'", EditText.class);
    // The four choice views genCar, semCar, emptyCar and noneEmptyCar follow the same pattern:
    // find, cast to TextView, remember for unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.rel_vehicle_method_pt, "field 'genCar' and method 'setOnClick'");
    target.genCar = Utils.castView(view, R.id.rel_vehicle_method_pt, "field 'genCar'", TextView.class);
    genCarClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs and hands
    // each accepted click's view to target.setOnClick. The anonymous listener captures target, so
    // the view keeps a reference to the activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_vehicle_method_bg, "field 'semCar' and method 'setOnClick'");
    target.semCar = Utils.castView(view, R.id.rel_vehicle_method_bg, "field 'semCar'", TextView.class);
    semCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_vehicle_state_bg, "field 'emptyCar' and method 'setOnClick'");
    target.emptyCar = Utils.castView(view, R.id.rel_vehicle_state_bg, "field 'emptyCar'", TextView.class);
    emptyCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_vehicle_state_pt, "field 'noneEmptyCar' and method 'setOnClick'");
    target.noneEmptyCar = Utils.castView(view, R.id.rel_vehicle_state_pt, "field 'noneEmptyCar'", TextView.class);
    noneEmptyCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // These image views are bound as fields only; clicks for the image areas go through the
    // separate tab views bound below.
    target.licImg = Utils.findRequiredViewAsType(source, R.id.rel_vehicle_lic_img, "field 'licImg'", ImageView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.div_car_img, "field 'carImg'", ImageView.class);
    target.bodyImg = Utils.findRequiredViewAsType(source, R.id.div_body_img, "field 'bodyImg'", ImageView.class);
    target.userCarImg = Utils.findRequiredViewAsType(source, R.id.div_user_car_img, "field 'userCarImg'", ImageView.class);
    target.carHeadImg = Utils.findRequiredViewAsType(source, R.id.div_car_head_img, "field 'carHeadImg'", ImageView.class);
    target.relRemark = Utils.findRequiredViewAsType(source, R.id.rel_remark, "field 'relRemark'", EditText.class);
    // From here on the views get a listener but no activity field, so the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.rel_car_commit, "method 'setOnClick'");
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_vehicle_lic_rel, "method 'setOnClick'");
    licRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_car_img_tab, "method 'setOnClick'");
    carImgTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_car_body_tab, "method 'setOnClick'");
    carBodyTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_user_car_img_tab, "method 'setOnClick'");
    userCarImgTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_car_head_img_tab, "method 'setOnClick'");
    carHeadImgTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException; the saved local copy is
   * used for the rest of the method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseCarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected even if the activity
    // object stays reachable.
    target.actionBar = null;
    target.plateNo = null;
    target.vetLength = null;
    target.vehWidth = null;
    target.vehHeight = null;
    target.vehLoad = null;
    target.genCar = null;
    target.semCar = null;
    target.emptyCar = null;
    target.noneEmptyCar = null;
    target.licImg = null;
    target.carImg = null;
    target.bodyImg = null;
    target.userCarImg = null;
    target.carHeadImg = null;
    target.relRemark = null;

    // Removing each listener breaks the view-to-activity link held through the captured target.
    // The constructor set every holder and this point runs only once, so none is null here.
    genCarClickView.setOnClickListener(null);
    genCarClickView = null;
    semCarClickView.setOnClickListener(null);
    semCarClickView = null;
    emptyCarClickView.setOnClickListener(null);
    emptyCarClickView = null;
    noneEmptyCarClickView.setOnClickListener(null);
    noneEmptyCarClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    licRelClickView.setOnClickListener(null);
    licRelClickView = null;
    carImgTabClickView.setOnClickListener(null);
    carImgTabClickView = null;
    carBodyTabClickView.setOnClickListener(null);
    carBodyTabClickView = null;
    userCarImgTabClickView.setOnClickListener(null);
    userCarImgTabClickView = null;
    carHeadImgTabClickView.setOnClickListener(null);
    carHeadImgTabClickView = null;
  }
}
