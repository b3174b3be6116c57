/*
 * Forwards each download progress value to the progress dialog that DownloadClickListener stored
 * on MorePage.
 */
package com.dt.yqf.wallet.home;

import com.dt.yqf.net.IUpdatePercent;

final class DownloadProgressListener implements IUpdatePercent {

	private DownloadClickListener downloadClick;
	
	DownloadProgressListener(DownloadClickListener downloadClick) {
		this.downloadClick = downloadClick;
	}

	@Override
	public final void updatePercent(Integer progress) {
		downloadClick.owner.progressDialog.setProgress(progress.intValue());
	}
}
