/*
 * Dialog button handler that dismisses the dialog, then lets the loading screen continue to its
 * next step.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;

final class LoadingNextStepListener implements
DialogInterface.OnClickListener {
	private LoadingActivity activity;

	LoadingNextStepListener(LoadingActivity loadingActivity) {
		activity = loadingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.toNextStep();
	}
}
