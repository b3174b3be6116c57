package com.dt.yqf.wallet.customview;

/**
 * callback for button clicks of the bottom dialog.
 *
 */

public interface ButtonCallback {
	/**
	 * must override: which:0->pos. 1->nav.
	 */
	public void onClick(Dismissable dialog, int which);
}
