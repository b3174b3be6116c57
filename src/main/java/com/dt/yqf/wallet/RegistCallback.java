/*
 * Reacts to the registration account check. An existing account gets a bottom dialog offering
 * login or password recovery, and a failure shows its message. A verified new account moves on to
 * RegistSecondActivity.
 */
package com.dt.yqf.wallet;

import android.content.Intent;

import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.wallet.customview.BottomDialog;
import com.dt.yqf.wallet.fragment.SmsCodeVerifyCallback;

final class RegistCallback implements SmsCodeVerifyCallback {

	/**
	 * Package-visible; the two dialog listeners built in onLoginSuccess receive this callback
	 * rather than the activity.
	 */
	final RegistActivity activity;

	RegistCallback(RegistActivity act) {
		activity = act;
	}

	@Override
	public void onLoginSuccess() {
		BottomDialog dialog = new BottomDialog(1, activity);
		dialog.setTitle("您的账户已注册，请直接登录");
		dialog.setNavigateButton("登录", new DialogExitListener(this));
		dialog.setPositiveButton("找回密码", new FindPwdDialogListener(this));
		dialog.showBottomDialog();
	}

	@Override
	public void onLoginFailure(String message) {
		GlobalUtil.alertDia(activity, "提示", message);
	}

	@Override
	public void onVerifySuccess() {
		// The account is read from the name-input fragment's form data at the moment this callback
		// runs.
		Intent intent = RegistSecondActivity.getRegistSecondActivityIntent(
				activity, activity.registerNameInputFragment.collectFormData().account);
		activity.startActivityForResult(intent, RegistActivity.REQUESTCODE_REGIST);// 跳转到注册流程
		activity.finish();
	}

}
