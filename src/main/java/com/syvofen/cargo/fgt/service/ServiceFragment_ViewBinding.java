/*
 * Binds ServiceFragment's layout views to its fields and sends clicks on four text views to the
 * fragment's setOnClick, then undoes all of it in unbind. The constructor looks up each required
 * view by id in the source view and casts it, so a missing or wrongly typed view fails there
 * through Utils. The four clickable views are also kept here, so unbind can detach their listeners
 * after clearing the fragment's fields. unbind may run only once per binding.
 */
package com.syvofen.cargo.fgt.service;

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

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ServiceFragment target;

  /**
   * Kept apart from target.noteAudit so its listener can still be removed after that field is
   * nulled.
   */
  private View noteAuditView;

  private View noteToSendView;

  private View noteSendingView;

  private View hadDoneView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    view = Utils.findRequiredView(source, R.id.note_to_audit, "field 'noteAudit' and method 'setOnClick'");
    target.noteAudit = Utils.castView(view, R.id.note_to_audit, "field 'noteAudit'", TextView.class);
    noteAuditView = view;
    // The debouncing listener can drop a rapid repeat tap before it reaches setOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_to_send, "field 'noteToSend' and method 'setOnClick'");
    target.noteToSend = Utils.castView(view, R.id.note_to_send, "field 'noteToSend'", TextView.class);
    noteToSendView = view;
    // All four views share one handler, which gets the clicked view itself and can tell them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_sending, "field 'noteSending' and method 'setOnClick'");
    target.noteSending = Utils.castView(view, R.id.note_sending, "field 'noteSending'", TextView.class);
    noteSendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_had_done, "field 'hadDone' and method 'setOnClick'");
    target.hadDone = Utils.castView(view, R.id.note_had_done, "field 'hadDone'", TextView.class);
    hadDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setOnClick(clickedView);
      }
    });
    // viewPager gets no listener, so unbind only nulls its field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.deal_cnt_tab_viewpage, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second call throws here instead of reaching the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.noteAudit = null;
    target.noteToSend = null;
    target.noteSending = null;
    target.hadDone = null;
    target.viewPager = null;

    // Removing each listener drops that listener's captured reference to the fragment.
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
