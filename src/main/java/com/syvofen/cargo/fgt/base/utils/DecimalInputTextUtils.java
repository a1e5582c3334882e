/*
 * A TextWatcher that rewrites the text after each edit. It must be added to the same EditText it
 * is given, because that field's cursor is moved after a rewrite.
 */
package com.syvofen.cargo.fgt.base.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数字输入限制：整数部分最多 integerDigits 位，小数部分最多 decimalDigits 位，
 * 只保留一个小数点，以 "." 开头时补成 "0."。
 */
public class DecimalInputTextUtils implements TextWatcher {

    private EditText editText;
    private int integerDigits;
    private int decimalDigits;

    public DecimalInputTextUtils(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed;
        int dot = text.indexOf('.');
        if (dot < 0) {
            // Without a dot only the length is limited: with 4 integer digits, "123456" becomes
            // "1234".
            fixed = cut(text, integerDigits);
        } else {
            String integer = cut(text.substring(0, dot), integerDigits);
            // Any dot after the first is removed: with 2 decimal digits, "1.2.3" becomes "1.23",
            // and "12.345" becomes "12.34".
            String decimal = cut(text.substring(dot + 1).replace(".", ""), decimalDigits);
            if (integer.length() == 0) {
                integer = "0";
            }
            fixed = integer + "." + decimal;
        }
        if (!fixed.equals(text)) {
            // 再次触发本方法时内容已合法，不会循环
            s.replace(0, s.length(), fixed);
            // The cursor moves to the end because the whole text was just replaced.
            editText.setSelection(s.length());
        }
    }

    private static String cut(String text, int max) {
        return text.length() > max ? text.substring(0, max) : text;
    }
}
