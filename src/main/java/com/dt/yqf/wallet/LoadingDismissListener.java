/*
 * Dialog button handler that dismisses the dialog and closes the loading screen.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;

final class LoadingDismissListener implements DialogInterface.OnClickListener {
	private LoadingActivity activity;

	LoadingDismissListener(LoadingActivity loadingActivity) {
		activity = loadingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
