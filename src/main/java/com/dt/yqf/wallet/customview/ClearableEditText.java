package com.dt.yqf.wallet.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.dt.yqf.R;

/**
 * EditText that shows a clear icon in the right compound drawable slot while it has text; tapping
 * that icon empties the text.
 */
public class ClearableEditText extends EditText {
	
	Drawable clearIcon;
	boolean clearEnabled;

	public ClearableEditText(Context context) {
		super(context);
		// clearIcon and clearEnabled must be set before initView, which uses both.
		this.clearIcon = getResources().getDrawable(R.drawable.clear_button_image);
		this.clearEnabled = true;
		initView();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.clearIcon = getResources().getDrawable(R.drawable.clear_button_image);
		this.clearEnabled = true;
		initView();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.clearIcon = getResources().getDrawable(R.drawable.clear_button_image);
		this.clearEnabled = true;
		initView();
	}

	/**
	 * init views
	 */
	private void initView() {
		// setCompoundDrawables uses the drawable's bounds as given, so they are set once here to
		// its intrinsic size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		updateClearIcon();
		setOnTouchListener(new ClearTouchListener(this));
		// Passing null still goes through the override below, so a FocusChangeWrapper is always
		// installed and focus changes update the icon.
		setOnFocusChangeListener(null);
		addTextChangedListener(new ClearTextWatcher(this));
	}
	
	/**
	 * set compound drawables right to null
	 */
	@SuppressWarnings("deprecation")
	private void hideClearIcon() {
		// Slots are left, top, right, bottom; only the right one is cleared and the others are
		// kept.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
	}

	/**
	 * show the clear icon on the right when there is text, else hide it
	 */
	@SuppressWarnings("deprecation")
	final void updateClearIcon() {
		// Empty text hides the icon; any other text, even whitespace, shows it.
		if (this.getText().toString().equals("")) {
			hideClearIcon();
			return;
		}
		else {
			setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearIcon, getCompoundDrawables()[3]);
			return;
		}
	}
	
	/**
	 * 
	 * @param visible
	 *          if true
	 *          call updateClearIcon
	 *          
	 *          else 
	 *          hide Clear icon
	 */
	final void updateClearIcon(boolean visible) {
		if (visible) {
			updateClearIcon();
			return;
		}
		else {
			hideClearIcon();
			return;
		}		
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
	
	/**
	 * disable clear function if not focusable
	 */
	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
		// Passing true does not re-enable clearing; clearEnabled stays false.
		if (!focusable) {
			this.clearEnabled = false;
			hideClearIcon();
		}
	}
	
	/**
	 * disable clear function if not focusable
	 */
	@Override
	public void setFocusableInTouchMode(boolean focusable) {
		super.setFocusableInTouchMode(focusable);
		if (!focusable) {
			this.clearEnabled = false;
			hideClearIcon();
		}
	}
	
	/**
	 * wrap the listener so that focus changes also update the clear icon
	 */
	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener paramOnFocusChangeListener) {
		// Even a null listener is wrapped, so icon updates on focus keep working.
		super.setOnFocusChangeListener(new FocusChangeWrapper(this, paramOnFocusChangeListener));
	}

	
}
