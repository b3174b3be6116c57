/*
 * Dialog dismiss listener that marks one request id as canceled on its controller, whichever way
 * the dialog was dismissed.
 */
package com.dt.yqf.net;

import android.content.DialogInterface;

final class CancelOnDismissListener implements DialogInterface.OnDismissListener {
	private UmpHttpController controller;
	private final int requestId;

	CancelOnDismissListener(UmpHttpController controller, int requestId) {
		this.controller = controller;
		this.requestId = requestId;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		controller.cancelRequestById(this.requestId);
	}
}
