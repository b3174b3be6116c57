/*
 * Dialog button callback that dismisses the dialog, reads the account typed into the host
 * activity's name-input fragment and opens FindPwdActivity with it as the phone number.
 */
package com.dt.yqf.wallet;

import com.dt.yqf.wallet.customview.ButtonCallback;
import com.dt.yqf.wallet.customview.Dismissable;

/**
 * 对话框
 */
final class FindPwdDialogListener implements ButtonCallback {

    private RegistCallback host;

    FindPwdDialogListener(RegistCallback callback) {
        this.host = callback;
    }

    @Override
    public final void onClick(Dismissable dialog, int index) {
        dialog.dismissWithAnimation();
        String phoneNumber = host.activity.registerNameInputFragment.collectFormData().account;
        FindPwdActivity.startFindPwdActivity(host.activity, phoneNumber);
    }

}
