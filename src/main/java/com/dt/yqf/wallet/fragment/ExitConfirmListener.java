package com.dt.yqf.wallet.fragment;

import android.content.DialogInterface;

/**
 * On confirm, it sends the logout request first, then closes the dialog.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private PersonalDataFragment p=null;
	ExitConfirmListener(PersonalDataFragment p) {
		this.p = p;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		p.logout();
		dialog.cancel();
	}
}
