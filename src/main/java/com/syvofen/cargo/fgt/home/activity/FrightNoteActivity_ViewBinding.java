/*
 * Binds FrightNoteActivity's title bar, four tab views and pager to its fields and gives each tab
 * a click listener that forwards to the activity's setOnClick(View). The tab views are also kept
 * here so that unbind() can detach their listeners after clearing the activity's fields. A binding
 * can be unbound only once.
 */
package com.syvofen.cargo.fgt.home.activity;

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

public class FrightNoteActivity_ViewBinding implements Unbinder {
  private FrightNoteActivity target;

  /**
   * These four references exist only so unbind() can remove listeners; they are the same objects
   * as the activity's tab fields, which unbind() nulls first.
   */
  private View noteAuditView;

  private View noteToSendView;

  private View noteSendingView;

  private View hadDoneView;

  @UiThread
  public FrightNoteActivity_ViewBinding(FrightNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrightNoteActivity_ViewBinding(final FrightNoteActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    // Using findRequiredView and then castView keeps the untyped view for listener handling and
    // gives the activity a TextView, and it fails if the view is absent or of another type.
    view = Utils.findRequiredView(source, R.id.note_to_audit, "field 'noteAudit' and method 'setOnClick'");
    target.noteAudit = Utils.castView(view, R.id.note_to_audit, "field 'noteAudit'", TextView.class);
    noteAuditView = view;
    // Every listener passes the clicked view itself, so setOnClick tells the tabs apart by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_to_send, "field 'noteToSend' and method 'setOnClick'");
    target.noteToSend = Utils.castView(view, R.id.note_to_send, "field 'noteToSend'", TextView.class);
    noteToSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_sending, "field 'noteSending' and method 'setOnClick'");
    target.noteSending = Utils.castView(view, R.id.note_sending, "field 'noteSending'", TextView.class);
    noteSendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_had_done, "field 'hadDone' and method 'setOnClick'");
    target.hadDone = Utils.castView(view, R.id.note_had_done, "field 'hadDone'", TextView.class);
    hadDoneView = view;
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
    FrightNoteActivity target = this.target;
    // A second unbind() fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.noteAudit = null;
    target.noteToSend = null;
    target.noteSending = null;
    target.hadDone = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // captured through the final target parameter.
    noteAuditView.setOnClickListener(null);
    noteAuditView = null;
    noteToSendView.setOnClickListener(null);
    noteToSendView = null;
    noteSendingView.setOnClickListener(null);
    noteSendingView = null;
    hadDoneView.setOnClickListener(null);
    hadDoneView = null;
  }
}
