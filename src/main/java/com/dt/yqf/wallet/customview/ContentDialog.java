package com.dt.yqf.wallet.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dt.yqf.R;

/**
 * content dialog
 */
public final class ContentDialog extends Dialog {

	/**
	 * ctor
	 * @param context context
	 * @param contentView content view
	 */
	public ContentDialog(Context context, View contentView) {
		// The content view is set here, so the dialog can be shown right after construction.
		super(context, R.style.dialogWithoutTitle);
		setContentView(contentView);
	}
}
