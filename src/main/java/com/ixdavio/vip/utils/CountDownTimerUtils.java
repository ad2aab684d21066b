/*
 * Drives a "get verification code" button from a CountDownTimer: on each tick the button is
 * disabled and shows the seconds left, and on finish it is enabled again.
 */
package com.ixdavio.vip.utils;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：倒计时期间按钮不可点击并显示剩余秒数，验证码输入框获得焦点
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView codeBtn;

    /**
     * Focus moves to the code input when the timer is built, not when start() is called.
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView codeBtn, EditText codeEt) {
        super(millisInFuture, countDownInterval);
        this.codeBtn = codeBtn;
        codeEt.requestFocus();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeBtn.setEnabled(false);
        // Integer division drops the fraction, e.g. 59,400 ms left shows "59s后重新获取".
        codeBtn.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        codeBtn.setEnabled(true);
        codeBtn.setText("重新获取验证码");
    }
}
