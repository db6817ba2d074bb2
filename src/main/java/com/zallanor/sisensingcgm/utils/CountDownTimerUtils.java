/*
 * Drives a verification-code button from an Android CountDownTimer: each tick locks the button and
 * shows the seconds left, and the finish unlocks it with a retry label. Counting begins only when
 * the caller calls start().
 */
package com.zallanor.sisensingcgm.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复可点。
 */
public class CountDownTimerUtils extends CountDownTimer {

    /**
     * Held for the timer's lifetime and touched on every tick until the countdown finishes or is
     * cancelled.
     */
    private final Button button;

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounded up, so a 60000 ms countdown starts at 60s and ends at 1s.
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取验证码");
    }
}
