/*
 * Click listener that cancels whatever dialog ListDialogState.dialog currently points to.
 */
package com.dt.yqf.wallet.verifycode;

import android.support.v4.app.ListDialogState;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    private final ActivityHolder holder;

    public DismissClickListener(ActivityHolder inHolder) {
        super();
        this.holder = inHolder;
    }

    @Override
    public void onClick(View v) {
        // 只取消，不关闭活动
        if (ListDialogState.dialog != null) {
            // Because of the null check, a click with no open dialog does nothing.
            ListDialogState.dialog.cancel();
        }
    }
}
