/*
 * Closes the shared dialog if one is open, then finishes the held activity.
 */
package com.dt.yqf.wallet.verifycode;

import android.support.v4.app.ListDialogState;
import android.view.View;

/**
 * 简单的点击监听关闭活动
 *
 */
public final class FinishClickListener implements View.OnClickListener {

    private final ActivityHolder holder;

    public FinishClickListener(ActivityHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ListDialogState.dialog != null) {
            ListDialogState.dialog.cancel();
        }
        // finish runs even when no dialog was open; holder and its activity must be non-null.
        holder.activity.finish();
    }
}
