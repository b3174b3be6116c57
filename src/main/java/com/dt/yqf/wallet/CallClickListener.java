/*
 * Dialog button handler that cancels the dialog, then places a phone call to the given URI. The
 * call is started through the activity held by the web view client passed in.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class CallClickListener implements DialogInterface.OnClickListener {

	private final String url;
	private SunShineWebViewClient client;

	CallClickListener(SunShineWebViewClient sunShineWebViewClient, String url) {
		client = sunShineWebViewClient;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// ACTION_CALL dials without the dialer's confirmation step, needs the CALL_PHONE
		// permission, and expects url to be a tel: URI.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
		client.activity.startActivity(intent);
	}
}
