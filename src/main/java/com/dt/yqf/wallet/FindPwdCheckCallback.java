/*
 * Reacts to the account check in the find-password flow. onLoginSuccess moves on to
 * FindPwdActivity with the entered account and closes this screen. The other two outcomes only
 * show an alert and leave the user here.
 */
package com.dt.yqf.wallet;

import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.FindPwdFirstFragment;
import com.dt.yqf.wallet.fragment.SmsCodeVerifyCallback;

final class FindPwdCheckCallback implements SmsCodeVerifyCallback {
	private FindPwdFirstActivity activity;

	FindPwdCheckCallback(FindPwdFirstActivity findPwdFirstActivity) {
		activity = findPwdFirstActivity;
	}

	@Override
	public void onLoginSuccess() {
		YQFLog.e("找回密码校验用户存在后下短信调用");
		// The cast requires currentFragment to be a FindPwdFirstFragment; any other fragment
		// throws ClassCastException.
		FindPwdActivity.startFindPwdActivity(activity,
				((FindPwdFirstFragment) activity.currentFragment).getPresenter().account);
		activity.finish();
	}

	@Override
	public void onLoginFailure(String message) {
		GlobalUtil.alertDia(activity, "提示", "操作失败，请重试！");
	}

	@Override
	public void onVerifySuccess() {
		GlobalUtil.alertDia(activity, "提示", "用户未注册！");
	}
}
