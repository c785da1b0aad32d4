package com.telrotia.hssdk.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The 60-second wait of a get-code button once an SMS code is sent: the button shows the seconds left
 * and stays disabled, then reads 重新获取 again.
 */
final class CodeCountDown {

    private CodeCountDown() {
    }

    /** Starts the count-down on button; cancel the returned timer when the dialog goes. */
    static CountDownTimer start(Button button) {
        // The count runs 60 000 ms in 1 000 ms steps. onTick gets the milliseconds left, so 59 400
        // shows 59秒. The first tick comes right after start, which disables the button at once.
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                button.setText(l / 1000 + "秒");
                button.setEnabled(false);
            }

            @Override
            public void onFinish() {
                button.setText("重新获取");
                button.setEnabled(true);
            }
        }.start();
    }
}
