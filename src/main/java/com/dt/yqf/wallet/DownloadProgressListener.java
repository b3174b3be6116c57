package com.dt.yqf.wallet;

import com.dt.yqf.net.IUpdatePercent;

final class DownloadProgressListener implements IUpdatePercent {
	private DownloadClickListener owner;

	DownloadProgressListener(DownloadClickListener dc) {
		owner = dc;
	}

	@Override
	public void updatePercent(Integer progress) {
		owner.activity.pd.setProgress(progress);
	}

}
