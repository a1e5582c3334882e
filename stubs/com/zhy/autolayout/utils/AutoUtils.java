// Stand-in for AndroidAutoLayout's AutoUtils (com.zhy.autolayout.utils.AutoUtils): the layouts use dp,
// so there is nothing to scale.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    public static void auto(View view) {
    }
}
