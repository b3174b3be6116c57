package com.dt.yqf.wallet.customview;

import android.view.animation.Animation;

/**
 * dismisses the bottom dialog when the slide out animation ends
 */
final class SlideOutListener implements Animation.AnimationListener {

	/**
	 * ctor
	 * @param parent the bottomdialog to bind with 
	 */
	SlideOutListener(BottomDialog parent) {
		dialog = parent;
	}

	/**
	 * the dialog to bind with
	 */
	private BottomDialog dialog;

	@Override
	public final void onAnimationEnd(Animation animation) {
		// normal dismiss
		if (dialog.dialog != null && dialog.dialog.isShowing()) {
			// Dismisses only if the dialog is still showing, so a dialog already closed by other
			// means is not dismissed again.
			BottomDialog.noop();
			dialog.dismiss();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// nothing
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// nothing
	}

}
