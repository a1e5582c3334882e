/*
 * Binds RegisterActivity's five widget fields to views found by id in the source tree, and wires
 * rgs_sendCode, rgs_commit and rgs_register to target.setOnClick through debouncing listeners. The
 * one-argument form searches the window's decor view, so it needs the content view already set. A
 * missing required id makes the lookup throw with the quoted description. unbind() nulls the
 * fields, detaches all three listeners and may run only once.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;

/**
 * 注册
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are kept only so unbind() can remove their listeners; only sendCode
   * is also an activity field.
   */
  private View sendCodeView;

  private View commitView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.rgsNum = Utils.findRequiredViewAsType(source, R.id.rgs_act_num, "field 'rgsNum'", EditText.class);
    target.rgsPwd = Utils.findRequiredViewAsType(source, R.id.rgs_act_pwd, "field 'rgsPwd'", EditText.class);
    target.rgsAgainPwd = Utils.findRequiredViewAsType(source, R.id.rgs_again_act_pwd, "field 'rgsAgainPwd'", EditText.class);
    View view;
    // One lookup serves both the field assignment and the click wiring, so the view is found once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.rgs_sendCode, "field 'sendCode' and method 'setOnClick'");
    target.sendCode = Utils.castView(view, R.id.rgs_sendCode, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // Debouncing drops a rapid second tap, so one tap gives one countdown start or one register
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.rgsSms = Utils.findRequiredViewAsType(source, R.id.rgs_sms, "field 'rgsSms'", EditText.class);
    // rgs_commit and rgs_register have no activity fields; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.rgs_commit, "method 'setOnClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rgs_register, "method 'setOnClick'");
    registerView = view;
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
    RegisterActivity target = this.target;
    // Clearing target first makes any later unbind() call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgsNum = null;
    target.rgsPwd = null;
    target.rgsAgainPwd = null;
    target.sendCode = null;
    target.rgsSms = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
