/*
 * Dispatches loading-screen messages by their what code: download finished, download failed, or
 * ready for the next step.
 */
package com.dt.yqf.wallet;

import android.os.Handler;
import android.os.Message;

import com.dt.yqf.util.GlobalUtil;

final class LoadingHandler extends Handler {
	private LoadingActivity activity;

	LoadingHandler(LoadingActivity loadingActivity) {
		activity = loadingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The progress dialog closes, the installer opens on the downloaded package and the
		// loading screen ends.
		case 1:// 下载安装包
			activity.closeProgress();
			GlobalUtil.showInstallActivity(activity.cachePath
					+ "/temp.apk", activity);
			activity.finish();
			break;
		// Download failed: the progress dialog closes, a toast is shown and the loading screen
		// ends.
		case 0:
			activity.closeProgress();
			GlobalUtil.showToast(activity, "网络错误下载失败");
			activity.finish();
			break;
		case LoadingActivity.STAYUTILSHOWDONE:
			activity.toNextStep();
			break;
		default:
			break;
		}
	}

}
