/*
 * Binds PassWdActivity's widget fields to views looked up by id in the source tree, and routes
 * clicks on psd_sendCode and psd_commit to target.setOnClick through debouncing listeners. The
 * one-argument form uses the window's decor view, so the content view must already be set. Each
 * required lookup fails with an exception naming the description string if the id is missing.
 * unbind() clears the fields and removes both listeners.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;

/**
 * 修改密码
 */
public class PassWdActivity_ViewBinding implements Unbinder {
  private PassWdActivity target;

  /**
   * Both clickable views are held so unbind() can detach their listeners; psd_commit has no field
   * in the activity.
   */
  private View sendCodeView;

  private View commitView;

  @UiThread
  public PassWdActivity_ViewBinding(PassWdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWdActivity_ViewBinding(final PassWdActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TranslucentActionBar.class);
    View view;
    // This one view is both assigned to a field and given a click listener, which is why it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.psd_sendCode, "field 'sendCode' and method 'setOnClick'");
    target.sendCode = Utils.castView(view, R.id.psd_sendCode, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // countdowns or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.phoneLay = Utils.findRequiredViewAsType(source, R.id.psd_phone_lay, "field 'phoneLay'", LinearLayout.class);
    target.psdPhone = Utils.findRequiredViewAsType(source, R.id.psd_phone, "field 'psdPhone'", EditText.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.psd_sms_code, "field 'smsCode'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.psd_new_pwd, "field 'newPwd'", EditText.class);
    target.againPwd = Utils.findRequiredViewAsType(source, R.id.psd_again_pwd, "field 'againPwd'", EditText.class);
    // Only a listener is attached to the commit button; the activity reads the form fields when
    // the click arrives.
    view = Utils.findRequiredView(source, R.id.psd_commit, "method 'setOnClick'");
    commitView = view;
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
    PassWdActivity target = this.target;
    // A second unbind() throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.sendCode = null;
    target.phoneLay = null;
    target.psdPhone = null;
    target.smsCode = null;
    target.newPwd = null;
    target.againPwd = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
