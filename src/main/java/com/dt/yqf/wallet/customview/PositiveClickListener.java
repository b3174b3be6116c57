package com.dt.yqf.wallet.customview;

import android.view.View;

/**
 * on positive click listener of this dialog
 */
final class PositiveClickListener implements View.OnClickListener {

	/**
	 * 
	 * @param dialog dialog to bind with
	 * @param callback callback when onClick
	 */
	PositiveClickListener(BottomDialog dialog, ButtonCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	/**
	 * callback
	 */
	private final ButtonCallback callback;
	/**
	 * parent dialog
	 */
	private BottomDialog dialog;

	@Override
	public final void onClick(View v) {
		// 0 marks the positive button for ButtonCallback.
		callback.onClick(dialog, 0);
	}

}
