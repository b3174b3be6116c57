/*
 * Watches the text of a ClearableEditText and, on each change, refreshes its clear icon so the
 * icon shows only while there is text.
 */
package com.dt.yqf.wallet.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * call update when text changed
 */
final class ClearTextWatcher implements TextWatcher {

	/**
	 * parent editext
	 */
	private ClearableEditText editText;
	
	/**
	 * ctor
	 * @param parentEditText ctor
	 */
	ClearTextWatcher(ClearableEditText parentEditText) {
		this.editText = parentEditText;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// clearEnabled turns false once the field is made unfocusable, so typing no longer brings
		// the icon back.
		if (this.editText.clearEnabled) {
			this.editText.updateClearIcon();
		}
	}
}
