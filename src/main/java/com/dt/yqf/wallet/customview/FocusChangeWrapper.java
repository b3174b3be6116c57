package com.dt.yqf.wallet.customview;

import android.view.View;

/**
 * call listener when focus changed
 */
final class FocusChangeWrapper implements View.OnFocusChangeListener {

	/**
	 * parent edittext
	 */
	private ClearableEditText editText;
	
	/**
	 * wrapped listener
	 */
	private final View.OnFocusChangeListener wrappedListener;
	
	/**
	 * ctor
	 * @param parent parent
	 * @param onFocusChangeListener specific Focus change listener
	 */
	FocusChangeWrapper(ClearableEditText parent, View.OnFocusChangeListener onFocusChangeListener) {
		this.editText = parent;
		this.wrappedListener = onFocusChangeListener;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// While clearing is disabled, the wrapped listener is not called either.
		if (this.editText.clearEnabled) {
			// Gaining focus shows the icon if there is text; losing focus hides it.
			this.editText.updateClearIcon(hasFocus);
			if (this.wrappedListener != null) {
				this.wrappedListener.onFocusChange(v, hasFocus);
			}
		}
	}
}
