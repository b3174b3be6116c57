/*
 * Cancels the attached dialog on a back-key press; the key-up event passes through untouched.
 */
package com.dt.yqf.wallet.verifycode;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按下返回键时取消对话框
 *
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.cancel();
        }
        // Returning false leaves the event unconsumed, so other key handling still runs.
        return false;
    }
}
