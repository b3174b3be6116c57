/*
 * On a click, logs whether the activity's fragment reports its input valid, then logs the form
 * data it collects; nothing else changes.
 */
package com.dt.yqf.wallet;

import android.view.View;

import com.dt.yqf.util.YQFLog;

final class BottomDialogClickListener implements View.OnClickListener {

    private BottomDialogActivity activity;

    BottomDialogClickListener(BottomDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        YQFLog.i("数据是否都正确了" + activity.fragment.validateInput());
        YQFLog.i("数据内容" + activity.fragment.collectFormData().toString());
    }

}
