/*
 * Dialog button handler for WebViewActivity that, for any button, dismisses the dialog first and
 * then calls the activity's webViewClose.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;

final class WebViewCloseDialogListener implements DialogInterface.OnClickListener {

    private WebViewActivity activity;

    WebViewCloseDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.webViewClose();
    }

}
