package com.dt.yqf.wallet.customview;

import android.view.View;

/**
 * on positive click listener of this dialog
 */
final class PositiveClickListener implements View.OnClickListener {

	/**
	 * 
	 * @param dl dialog to bind with
	 * @param bncb callback when onClick
	 */
	PositiveClickListener(BottomDialog dl, ButtonCallback bncb) {
		dialog = dl;
		callback = bncb;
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
