/*
 * Closes the share dialog with its animation when the cancel button that MorePage adds is pressed.
 */
package com.dt.yqf.wallet.home;

import com.dt.yqf.wallet.customview.ButtonCallback;
import com.dt.yqf.wallet.customview.Dismissable;

final class ShareDialogCancelListener implements ButtonCallback{
	
	@Override
	public final void onClick(final Dismissable dialog, final int id) {
		dialog.dismissWithAnimation();
	}

}
