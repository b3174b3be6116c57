package com.dt.yqf.wallet.customview;

/**
 * interface dismiss
 */
public interface Dismissable {
	/**
	 * dismiss the dialog
	 */
	void dismissWithAnimation();
}
