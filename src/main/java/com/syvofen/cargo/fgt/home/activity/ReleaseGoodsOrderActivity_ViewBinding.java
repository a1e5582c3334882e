/*
 * Binds the goods order form's views into fields of ReleaseGoodsOrderActivity and routes clicks on
 * nine views to its setOnClick method. Input fields and labels are bound as fields only. Four
 * choice views (sharNo, shareYes, baoche, danjia) are both bound and clickable, and five other
 * views only receive a listener. Each clickable view is kept in a holder field so unbind can
 * detach it; unbind may run only once, after which all fields are null.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

public class ReleaseGoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Receiving activity; unbind sets it to null, which marks the bindings as released.
   */
  private ReleaseGoodsOrderActivity target;

  /**
   * These nine holders exist only so unbind can reach each clicked view and clear its listener.
   */
  private View sharNoClickView;

  private View shareYesClickView;

  private View baocheClickView;

  private View danjiaClickView;

  private View grdOriginRelClickView;

  private View grdStmRelClickView;

  private View grdEndRelClickView;

  private View grdDestRelClickView;

  private View grdCommitClickView;

  /**
   * Uses the window decor view as the search root, so the activity's layout must already be set or
   * the first lookup throws.
   */
  @UiThread
  public ReleaseGoodsOrderActivity_ViewBinding(ReleaseGoodsOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type throws
   * IllegalStateException with the quoted description. Binding stops at the first failure and
   * leaves later fields unset.
   */
  @UiThread
  public ReleaseGoodsOrderActivity_ViewBinding(final ReleaseGoodsOrderActivity target,
      View source) {
    this.target = target;

    // Shared holder for views needing both a typed field and a listener; each is found once, cast,
    // then kept.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    // Types must match the layout. grdOrigin, grdStm, grdEdm and grtDest are cast to TextView and
    // the other fields in this block to EditText; a mismatch throws.
    target.grdOrigin = Utils.findRequiredViewAsType(source, R.id.grd_pot_origin, "field 'grdOrigin'", TextView.class);
    target.grdAddre = Utils.findRequiredViewAsType(source, R.id.grd_pot_addre, "field 'grdAddre'", EditText.class);
    target.grdStm = Utils.findRequiredViewAsType(source, R.id.grd_pot_stm, "field 'grdStm'", TextView.class);
    target.grdEdm = Utils.findRequiredViewAsType(source, R.id.grd_edm_origin, "field 'grdEdm'", TextView.class);
    target.grtDest = Utils.findRequiredViewAsType(source, R.id.grd_pot_dest, "field 'grtDest'", TextView.class);
    target.grdDestAddre = Utils.findRequiredViewAsType(source, R.id.grd_pot_dest_addre, "field 'grdDestAddre'", EditText.class);
    target.grdCost = Utils.findRequiredViewAsType(source, R.id.grd_pot_dest_cost, "field 'grdCost'", EditText.class);
    target.grdCnee = Utils.findRequiredViewAsType(source, R.id.grd_pot_cnee, "field 'grdCnee'", EditText.class);
    target.grdCneePhone = Utils.findRequiredViewAsType(source, R.id.grd_pot_phone, "field 'grdCneePhone'", EditText.class);
    target.gdName = Utils.findRequiredViewAsType(source, R.id.gd_name, "field 'gdName'", EditText.class);
    target.gdNums = Utils.findRequiredViewAsType(source, R.id.gd_nums, "field 'gdNums'", EditText.class);
    target.gdValue = Utils.findRequiredViewAsType(source, R.id.gd_value, "field 'gdValue'", EditText.class);
    target.gdOffer = Utils.findRequiredViewAsType(source, R.id.gd_offer, "field 'gdOffer'", EditText.class);
    target.forUnitCpm = Utils.findRequiredViewAsType(source, R.id.gd_for_unit, "field 'forUnitCpm'", EditText.class);
    target.revUnitCpm = Utils.findRequiredViewAsType(source, R.id.gd_rev_unit, "field 'revUnitCpm'", EditText.class);
    target.gdInvoice = Utils.findRequiredViewAsType(source, R.id.gd_invoice, "field 'gdInvoice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gd_share_bill_no, "field 'sharNo' and method 'setOnClick'");
    target.sharNo = Utils.castView(view, R.id.gd_share_bill_no, "field 'sharNo'", TextView.class);
    sharNoClickView = view;
    // Debouncing drops repeat clicks before the listener resets. Accepted clicks pass the clicked
    // view to target.setOnClick, which must tell the sources apart by view id because all nine
    // share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_share_bill_yes, "field 'shareYes' and method 'setOnClick'");
    target.shareYes = Utils.castView(view, R.id.gd_share_bill_yes, "field 'shareYes'", TextView.class);
    shareYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.gdRemark = Utils.findRequiredViewAsType(source, R.id.gd_remarke, "field 'gdRemark'", EditText.class);
    // baoche and danjia follow the same find, cast, store and listen steps as the share choice
    // views.
    view = Utils.findRequiredView(source, R.id.gd_fet_method_baoche, "field 'baoche' and method 'setOnClick'");
    target.baoche = Utils.castView(view, R.id.gd_fet_method_baoche, "field 'baoche'", TextView.class);
    baocheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd_fet_method_danjia, "field 'danjia' and method 'setOnClick'");
    target.danjia = Utils.castView(view, R.id.gd_fet_method_danjia, "field 'danjia'", TextView.class);
    danjiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.gdAdv = Utils.findRequiredViewAsType(source, R.id.gd_adv, "field 'gdAdv'", EditText.class);
    target.gdAdvPop = Utils.findRequiredViewAsType(source, R.id.gd_adv_pop, "field 'gdAdvPop'", EditText.class);
    // The five views from here on are bound for clicks only; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.grd_pot_origin_rel, "method 'setOnClick'");
    grdOriginRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grd_pot_stm_rel, "method 'setOnClick'");
    grdStmRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grd_pot_end_rel, "method 'setOnClick'");
    grdEndRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grd_pot_dest_rel, "method 'setOnClick'");
    grdDestRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grd_pot_commit, "method 'setOnClick'");
    grdCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws IllegalStateException instead of nulling the
   * fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodsOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected while the activity
    // object is still reachable.
    target.actionBar = null;
    target.grdOrigin = null;
    target.grdAddre = null;
    target.grdStm = null;
    target.grdEdm = null;
    target.grtDest = null;
    target.grdDestAddre = null;
    target.grdCost = null;
    target.grdCnee = null;
    target.grdCneePhone = null;
    target.gdName = null;
    target.gdNums = null;
    target.gdValue = null;
    target.gdOffer = null;
    target.forUnitCpm = null;
    target.revUnitCpm = null;
    target.gdInvoice = null;
    target.sharNo = null;
    target.shareYes = null;
    target.gdRemark = null;
    target.baoche = null;
    target.danjia = null;
    target.gdAdv = null;
    target.gdAdvPop = null;

    // The constructor set each holder and this runs at most once, so none is null here. Clearing
    // the listener removes the captured target reference the view was holding.
    sharNoClickView.setOnClickListener(null);
    sharNoClickView = null;
    shareYesClickView.setOnClickListener(null);
    shareYesClickView = null;
    baocheClickView.setOnClickListener(null);
    baocheClickView = null;
    danjiaClickView.setOnClickListener(null);
    danjiaClickView = null;
    grdOriginRelClickView.setOnClickListener(null);
    grdOriginRelClickView = null;
    grdStmRelClickView.setOnClickListener(null);
    grdStmRelClickView = null;
    grdEndRelClickView.setOnClickListener(null);
    grdEndRelClickView = null;
    grdDestRelClickView.setOnClickListener(null);
    grdDestRelClickView = null;
    grdCommitClickView.setOnClickListener(null);
    grdCommitClickView = null;
  }
}
