/*
 * Starts the APK download when the update dialog's confirm button is pressed. It shows a progress
 * dialog kept on MorePage and saves the file as temp.apk under MorePage.apkDirPath.
 */
package com.dt.yqf.wallet.home;

import android.content.DialogInterface;

import com.dt.yqf.net.FileDownLoadManager;
import com.dt.yqf.util.GlobalUtil;

import java.util.Map;

final class DownloadClickListener implements DialogInterface.OnClickListener {

	// 为了监听更新对话框的信息做相应的动作，方便弹出进行更新
	private final Map params;
	/**
	 * Package-visible so DownloadProgressListener can reach the owner's progress dialog through
	 * this field.
	 */
	MorePage owner;

	DownloadClickListener(MorePage owner, Map params) {
		this.params = params;
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, //
			final int which) {
		owner.progressDialog = GlobalUtil.showProgress(owner.activity, "正在下载...",
				false);
		// apkDirPath is set by MorePage.showUpdateDialog before this button exists; UpdateHandler
		// installs from this same path after a successful download.
		String path = owner.apkDirPath + "/temp.apk";

		final FileDownLoadManager fileDownloadManager = new FileDownLoadManager(
				owner.activity, path, new DownloadProgressListener(this),
				owner.updateHandler, owner.progressDialog);
		// The URL comes from the download_url entry of the parsed update response.
		fileDownloadManager.execute(new String[] { (String) this.params
				.get("download_url") });
	}
}
