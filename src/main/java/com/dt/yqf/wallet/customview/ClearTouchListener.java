package com.dt.yqf.wallet.customview;

import android.view.MotionEvent;
import android.view.View;

/**
 * clear when click
 */
final class ClearTouchListener implements View.OnTouchListener {

	/**
	 * parent edittext
	 */
	private ClearableEditText editText;

	/**
	 * ctor
	 * @param parentEditText parent edit text
	 */
	ClearTouchListener(ClearableEditText parentEditText) {
		this.editText = parentEditText;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_UP while the right drawable is shown.
		if (editText.getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {
			// get coordinate of action
			float eventX = event.getX();
			// For example, width 600, right padding 20 and icon width 40 give a tap zone where x >
			// 540.
			float limitX = editText.getWidth() - editText.getPaddingRight() - editText.clearIcon.getIntrinsicWidth();
			// if is in effect area
			if (eventX > limitX) {
				editText.setText("");
				editText.updateClearIcon();
			}
		}
		// Returns false so the EditText still handles the touch for focus and the cursor.
		return false;
	}
}
