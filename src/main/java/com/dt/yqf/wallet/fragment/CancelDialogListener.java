/*
 * Dialog button handler that only cancels the dialog it was clicked in.
 */
package com.dt.yqf.wallet.fragment;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
