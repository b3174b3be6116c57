/*
 * Dialog button handler that cancels its dialog and does nothing else.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;

final class CancelDialogListener implements
		DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
