/*
 * Cancels the dialog it is attached to when the back key goes down.
 */
package com.dt.yqf.wallet.verifycode;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyCancelListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.cancel();
        }
        // Returns false even after cancelling, so the key event is never marked consumed.
        return false;
    }
}
