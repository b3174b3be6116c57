/*
 * Dialog button handler that only cancels the dialog it belongs to.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
