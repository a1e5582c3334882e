/*
 * Reads string resources through the application context, so no Activity is needed.
 */
package com.syvofen.cargo.fgt.base.utils;

import com.syvofen.cargo.fgt.base.FGTApplication;

/**
 * 资源读取工具
 */
public class UIUtils {

    public static String getString(int resId) {
        return FGTApplication.getContext().getString(resId);
    }
}
