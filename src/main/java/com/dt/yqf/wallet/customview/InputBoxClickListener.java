package com.dt.yqf.wallet.customview;

import android.content.Context;
import android.view.View;

/**
 * shows the soft keyboard when the input box is clicked
 *
 */
final class InputBoxClickListener implements View.OnClickListener {
	private final Context context;
	private UmpSixNumberInputBox inputBox;

	InputBoxClickListener(UmpSixNumberInputBox paramUmpSixNumberInputBox, Context paramContext) {
		inputBox = paramUmpSixNumberInputBox;
		context = paramContext;
	}

	public final void onClick(View v) {
		// Uses the context captured at construction, not the clicked view's context.
		inputBox.showKeyboard(context);
	}
}
