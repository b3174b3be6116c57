/*
 * Turns each countdown message into a button update on the handler's thread, with arg1 holding the
 * seconds left.
 */
package com.dt.yqf.wallet.verifycode;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.dt.yqf.R;
import com.dt.yqf.util.YQFLog;

/**
 * 根据倒计时的剩余秒数更新按钮
 */
final class CountdownHandler extends Handler {

    private CountdownHolder holder;

    CountdownHandler(CountdownHolder inHolder) {
        super();
        this.holder = inHolder;
    }

    @Override
    public final void handleMessage(Message msg) {

        // Zero ends the countdown: the button is re-enabled and gets back its saved colors and the
        // fetch-code label.
        if (msg.arg1 == 0) {
            holder.button.setEnabled(true);
            YQFLog.i("设置颜色为原来的颜色" + holder.defaultColors.getDefaultColor());
            holder.button.setTextColor(holder.defaultColors);
            holder.button.setText(R.string.plugin_unionpay_getMobileMac);
        } else {
            // Any other value shows the seconds as text in grey and leaves the enabled state as it
            // is.
            holder.button.setText(msg.arg1 + "");
            holder.button.setTextColor(Color.parseColor("#ffacadb0"));
        }
    }
}
