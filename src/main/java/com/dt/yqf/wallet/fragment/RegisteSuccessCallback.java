/*
 * Lets the host activity hear that the completion button was pressed.
 */
package com.dt.yqf.wallet.fragment;

public interface RegisteSuccessCallback {
    public void onCompleteBtnClicked();

}
