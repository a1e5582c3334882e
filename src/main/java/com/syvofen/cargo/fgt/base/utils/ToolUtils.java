/*
 * matches needs the whole string to fit the pattern; a null argument throws NullPointerException.
 */
package com.syvofen.cargo.fgt.base.utils;

/**
 * 校验工具
 */
public class ToolUtils {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean verifyMobile(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }
}
