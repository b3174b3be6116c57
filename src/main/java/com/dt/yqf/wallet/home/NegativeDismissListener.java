/*
 * Dismisses the update dialog when the user picks the later button, so no download starts.
 */
package com.dt.yqf.wallet.home;

import android.content.DialogInterface;

final class NegativeDismissListener implements
		DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
