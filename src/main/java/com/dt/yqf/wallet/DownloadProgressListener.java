/*
 * Forwards each download progress value to the progress dialog held by the activity of the click
 * listener that started the download.
 */
package com.dt.yqf.wallet;

import com.dt.yqf.net.IUpdatePercent;

final class DownloadProgressListener implements IUpdatePercent {
	private DownloadClickListener owner;

	DownloadProgressListener(DownloadClickListener clickListener) {
		owner = clickListener;
	}

	@Override
	public void updatePercent(Integer progress) {
		owner.activity.progressDialog.setProgress(progress);
	}

}
