/*
 * show takes the application context from FGTApplication, so callers without an Activity can use
 * it; showShort accepts any Context.
 */
package com.syvofen.cargo.fgt.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.syvofen.cargo.fgt.base.FGTApplication;

/**
 * 提示工具
 */
public class ToastUtils {

    /**
     * 用应用的 Context 显示短提示
     */
    public static void show(String msg) {
        showShort(FGTApplication.getContext(), msg);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
