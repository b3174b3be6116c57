/*
 * Cancel button of the store share dialog from previewAndShare(false); it only dismisses the
 * dialog with its animation.
 */
package com.dt.yqf.wallet;

import com.dt.yqf.wallet.customview.ButtonCallback;
import com.dt.yqf.wallet.customview.Dismissable;

final class ShareFavCancelListener implements ButtonCallback {

    @Override
    public final void onClick(Dismissable dialog, int index) {
        dialog.dismissWithAnimation();
    }
}
