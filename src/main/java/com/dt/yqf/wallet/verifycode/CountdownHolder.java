/*
 * Holds the state for one countdown, shared by the handler and runnable built over this holder.
 */
package com.dt.yqf.wallet.verifycode;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.widget.Button;

public final class CountdownHolder {

    public Runnable countdownRunnable;
    public int countdown = 0;
    public Button button;
    Handler handler;
    public ColorStateList defaultColors;

    public CountdownHolder() {
        // The handler binds to the constructing thread's Looper, so build the holder on the UI
        // thread.
        handler = new CountdownHandler(this);
        countdownRunnable = new CountdownRunnable(this);
    }
}
