/*
 * A Dialog whose whole content is the View the caller passes, shown with the given theme.
 */
package com.syvofen.cargo.fgt.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 加载中弹框，内容为调用方传入的 View
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
