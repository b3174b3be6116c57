/*
 * Finishes a download on MorePage's handler. On failure or success it closes and clears
 * progressDialog, then shows a network error toast or starts installing temp.apk from apkDirPath.
 * Other message codes are ignored.
 */
package com.dt.yqf.wallet.home;

import android.os.Handler;
import android.os.Message;

import com.dt.yqf.data.UmpConstants;
import com.dt.yqf.util.GlobalUtil;

final class UpdateHandler extends Handler {

	private MorePage owner;

	UpdateHandler(MorePage owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case UmpConstants.FILE_DOWNLOAD_FAILED:
			if (owner.progressDialog != null) {
				owner.progressDialog.cancel();
			}
			owner.progressDialog = null;
			GlobalUtil.showToast(this.owner.activity, "网络错误下载失败");

			break;
		case UmpConstants.FILE_DOWNLOAD_SUCCESSED:
			if (owner.progressDialog != null) {
				owner.progressDialog.cancel();
			}
			owner.progressDialog = null;
			// This path must match the one that DownloadClickListener downloads to.
			GlobalUtil.showInstallActivity(owner.apkDirPath + "/temp.apk",
					this.owner.activity);
			break;
		}

	}
}
