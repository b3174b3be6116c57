/*
 * Button callback that closes the dialog it was pressed in, with animation, whatever button index
 * arrives.
 */
package com.dt.yqf.wallet.fragment;

import com.dt.yqf.wallet.customview.ButtonCallback;
import com.dt.yqf.wallet.customview.Dismissable;

final class DialogDismissListener implements ButtonCallback {
	@Override
	public final void onClick(Dismissable dialog, int which) {
		dialog.dismissWithAnimation();
	}
}
