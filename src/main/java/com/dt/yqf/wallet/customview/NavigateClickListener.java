package com.dt.yqf.wallet.customview;

import android.view.View;

/**
 * Navigate click listener
 */
final class NavigateClickListener implements View.OnClickListener {
	/**
	 * parent dialog
	 */
	private BottomDialog dialog;
	/**
	 * callback
	 */
	private final ButtonCallback callback;

	/**
	 * 
	 * @param dialog dialog to bind with
	 * @param callback callback when onClick 
	 */
	NavigateClickListener(BottomDialog dialog, ButtonCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		// 1 marks the navigate button for ButtonCallback.
		callback.onClick(dialog, 1);
	}
}
