/*
 * Forwards a click on the completion button to the host activity through the fragment's callback,
 * which onAttach must already have set.
 */
package com.dt.yqf.wallet.fragment;

import android.view.View;

final class RegisteSuccessClickListener implements View.OnClickListener {
    private RegisteSuccessFragment fragment;

    RegisteSuccessClickListener(RegisteSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onCompleteBtnClicked();
    }
}
