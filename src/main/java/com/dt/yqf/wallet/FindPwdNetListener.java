/*
 * Handles the find-password request reply, and both callbacks do nothing once the activity is
 * finishing. Otherwise they close the wait dialog. On failure it toasts and forwards to the
 * activity's own listener; on success it opens FindPwdActivity with the entered account and
 * finishes.
 */
package com.dt.yqf.wallet;

import android.widget.Toast;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.FindPwdFirstFragment;

final class FindPwdNetListener implements NetListener {
	private NetListener netListener;
	private FindPwdFirstActivity activity;

	FindPwdNetListener(FindPwdFirstActivity findPwdFirstActivity) {
		activity = findPwdFirstActivity;
		// Captured once at construction, so later changes to the activity's listener are not seen
		// here.
		netListener = activity.getNetListener();
	}

	@Override
	public void onRequestFailure(QueuedRequest request) {
		if (activity == null || activity.isFinishing()) {
			YQFLog.e("Activity已经结束掉了");
			return;
		}
		activity.httpController.closeWaiteDialog();
		Toast.makeText(activity, "网络异常", Toast.LENGTH_LONG).show();
		netListener.onRequestFailure(request);
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		// Logged before the finishing check, so replies arriving after the screen closed still
		// reach the log.
		YQFLog.i("网络返回", (String) request.result);
		if (activity == null || activity.isFinishing()) {
			YQFLog.e("Activity已经结束掉了");
			return;
		}
		activity.httpController.closeWaiteDialog();
		// Requires currentFragment to be a FindPwdFirstFragment, as the cast shows.
		FindPwdActivity.startFindPwdActivity(activity,
				((FindPwdFirstFragment) activity.currentFragment).getPresenter().account);
		activity.finish();
	}

}
