/*
 * Injects FrightNoteDetailActivity's five annotated views by resource id and nulls them again on
 * unbind. Each lookup checks both that the view exists and that it has the expected type.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

public class FrightNoteDetailActivity_ViewBinding implements Unbinder {
  private FrightNoteDetailActivity target;

  @UiThread
  public FrightNoteDetailActivity_ViewBinding(FrightNoteDetailActivity target) {
    // With no source given, the activity's decor view is used, so the lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrightNoteDetailActivity_ViewBinding(FrightNoteDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, and the error message carries the
    // quoted field name.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    target.ftTime = Utils.findRequiredViewAsType(source, R.id.ft_detail_time, "field 'ftTime'", TextView.class);
    target.noteCnee = Utils.findRequiredViewAsType(source, R.id.ft_detail_cnee_name, "field 'noteCnee'", TextView.class);
    target.livPhone = Utils.findRequiredViewAsType(source, R.id.ft__detail_liv_phone, "field 'livPhone'", TextView.class);
    target.detailAddre = Utils.findRequiredViewAsType(source, R.id.ft_detail_addre, "field 'detailAddre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrightNoteDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ftTime = null;
    target.noteCnee = null;
    target.livPhone = null;
    target.detailAddre = null;
  }
}
