package com.dt.yqf.wallet.customview;

/**
 * Listener set on the scale layout; its size changes are passed to the helper.
 */
public final class ResizeListener {
	/**
	 * parent helper
	 */
	final ResizeHelper helper;

	/**
	 * ctor
	 * @param rb parent helper
	 */
	ResizeListener(ResizeHelper rb) {
		// AutoScaleLinearLayout writes heights into this helper and sends through its handler.
		helper = rb;
	}
}
