/*
 * Dialog button handler that cancels the dialog and directly dials a fixed service number from the
 * detail screen.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ServiceCallClickListener implements
		DialogInterface.OnClickListener {

	private IndexDetailActivity activity;

	ServiceCallClickListener(IndexDetailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Dashes are stripped before the tel: URI is built, turning "400-000-0000" into
		// "4000000000".
		String phone = "400-000-0000".replace(
				"-", "").trim();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phone));
		activity.startActivity(intent);
	}
}
