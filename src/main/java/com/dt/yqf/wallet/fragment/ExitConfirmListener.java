/*
 * Confirm-button handler for the logout dialog: it has the fragment send its logout request, then
 * cancels the dialog.
 */
package com.dt.yqf.wallet.fragment;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private PersonalDataFragment fragment=null;
	ExitConfirmListener(PersonalDataFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.logout();
		dialog.cancel();
	}
}
