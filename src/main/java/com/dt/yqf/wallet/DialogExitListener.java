/*
 * Dialog button callback that dismisses the dialog with its animation and then finishes the
 * activity held by the given RegistCallback, whatever button index was pressed.
 */
package com.dt.yqf.wallet;

import com.dt.yqf.wallet.customview.ButtonCallback;
import com.dt.yqf.wallet.customview.Dismissable;

/**
 * 对话框
 */
final class DialogExitListener implements ButtonCallback {

    private RegistCallback host;

    DialogExitListener(RegistCallback callback) {
        this.host = callback;
    }

    @Override
    public final void onClick(Dismissable dialog, int index) {
        dialog.dismissWithAnimation();
        host.activity.finish();
    }
}
