/*
 * Subclasses CountDownTimer, which calls onTick at each interval and onFinish at the end; the
 * owner must call start.
 */
package com.syvofen.cargo.fgt.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时，计时中按钮不可点并显示剩余秒数
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Adding 999 rounds up: 59,001 ms left shows 60, and 59,000 shows 59.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }
}
