package com.dt.yqf.wallet.customview;

/**
 * button callback which dismisses the dialog
 */
final class DismissCallback implements ButtonCallback {
	/**
	 * ctor
	 */
	DismissCallback() {
	}

	/**
	 * which is ignored; both buttons take the animated dismiss path.
	 */
	@Override
	public final void onClick(Dismissable dismissable, int which) {
		dismissable.dismissWithAnimation();
	}
}
