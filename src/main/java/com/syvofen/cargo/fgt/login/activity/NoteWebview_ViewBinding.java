/*
 * Binds the WebView with id lin_web from a view tree onto NoteWebview's webTip field, and unbind()
 * sets that field back to null. The one-argument constructor searches the activity window's decor
 * view, so it only works once the content view is set.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvofen.cargo.fgt.R;

public class NoteWebview_ViewBinding implements Unbinder {
  private NoteWebview target;

  @UiThread
  public NoteWebview_ViewBinding(NoteWebview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteWebview_ViewBinding(NoteWebview target, View source) {
    this.target = target;

    target.webTip = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'webTip'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteWebview target = this.target;
    // Clearing target first makes a second unbind() call fail here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTip = null;
  }
}
