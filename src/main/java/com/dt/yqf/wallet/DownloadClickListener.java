/*
 * Dialog button handler that starts an update download. It shows a progress dialog, then runs
 * FileDownLoadManager on the URL stored under "download_url", writing to temp.apk in the
 * activity's cache path and reporting progress through DownloadProgressListener.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;

import com.dt.yqf.net.FileDownLoadManager;
import com.dt.yqf.util.GlobalUtil;

import java.util.Map;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	/**
	 * Package-visible so DownloadProgressListener can reach the activity's progress dialog through
	 * this listener.
	 */
	LoadingActivity activity;
	private final Map params;

	DownloadClickListener(LoadingActivity loadingActivity, Map m) {
		activity = loadingActivity;
		params = m;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stored on the activity before the download starts, so the progress listener and the
		// handler see the same dialog.
		activity.progressDialog = GlobalUtil.showProgress(activity, "正在下载...", false);
		// LoadingHandler installs from cachePath + "/temp.apk", so both paths must stay equal.
		new FileDownLoadManager(activity, activity.cachePath
				+ "/temp.apk", new DownloadProgressListener(
				this), activity.handler, activity.progressDialog)
				.execute((String) params.get("download_url"));
	}
}
