/*
 * Click listener that dismisses its dialog, whichever button was pressed.
 */
package com.dt.yqf.net;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
	DismissOnClickListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
