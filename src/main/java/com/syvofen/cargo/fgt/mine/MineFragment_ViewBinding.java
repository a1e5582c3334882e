/*
 * Connects MineFragment's view fields to views found under the given root and routes clicks on
 * four views to its setOnClick. The constructor fills the fields and attaches a debouncing
 * listener to each clickable view, keeping each view in a field so unbind can detach it. unbind
 * clears the fragment's fields and listeners once; a second call throws.
 */
package com.syvofen.cargo.fgt.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131298323;

  private View view2131298278;

  private View view2131298274;

  private View view2131298276;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change fails at bind time rather than leaving a null field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.uImg = Utils.findRequiredViewAsType(source, R.id.mine_user_img, "field 'uImg'", CircleImageView.class);
    target.uName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'uName'", TextView.class);
    target.mineAct = Utils.findRequiredViewAsType(source, R.id.mine_act, "field 'mineAct'", TextView.class);
    // The identity view is both a field and a click source, so it is found once, cast for the
    // field, and the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.mine_identity, "field 'mineIdentity' and method 'setOnClick'");
    target.mineIdentity = Utils.castView(view, R.id.mine_identity, "field 'mineIdentity'", TextView.class);
    view2131298323 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    // These three rows have no field in the fragment; the binding keeps them only to remove their
    // listeners in unbind.
    view = Utils.findRequiredView(source, R.id.m_set_tab_rel, "method 'setOnClick'");
    view2131298278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_seri_tab_rel, "method 'setOnClick'");
    view2131298274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_service_tab_rel, "method 'setOnClick'");
    view2131298276 = view;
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
    MineFragment target = this.target;
    // target is nulled before anything else, so a repeated unbind fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.uImg = null;
    target.uName = null;
    target.mineAct = null;
    target.mineIdentity = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment, so the views no
    // longer keep it reachable.
    view2131298323.setOnClickListener(null);
    view2131298323 = null;
    view2131298278.setOnClickListener(null);
    view2131298278 = null;
    view2131298274.setOnClickListener(null);
    view2131298274 = null;
    view2131298276.setOnClickListener(null);
    view2131298276 = null;
  }
}
