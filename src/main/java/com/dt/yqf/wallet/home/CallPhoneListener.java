/*
 * Handles the call button of the hotline dialog that IndexController opens. It closes the dialog
 * and starts a direct phone call through the controller's activity.
 */
package com.dt.yqf.wallet.home;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

/**
 * 
 * 主页界面点击按钮触发弹出的打电话按钮事件
 *
 */
final class CallPhoneListener implements OnClickListener {

	private IndexController indexcontroller;

	CallPhoneListener(IndexController indexcontroller) {
		this.indexcontroller = indexcontroller;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		String number = "400-555-0100";
		// Dashes are removed so the tel: URI carries digits only, so 400-555-0100 becomes
		// 4005550100.
		number = number.replace("-", "");
		number = number.trim();
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + number));
		indexcontroller.activity.startActivity(intent);
	}

}
