/*
 * Cancels the dialog when its cancel button is pressed. IndexController uses it for the cancel
 * button of the hotline dialog.
 */
package com.dt.yqf.wallet.home;

import android.content.DialogInterface;

/**
 * 主页点击取消按钮触发事件
 *
 */
final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}

}
