/*
 * Only builds the File object; nothing here creates the file, and it sits in the app's internal
 * files directory.
 */
package com.syvofen.cargo.fgt.base.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 拍照识别用的固定文件，同一应用每次得到同一路径
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
