/*
 * Result hook for login and password-change requests: either success, or failure with a message
 * for the user.
 */
package com.dt.yqf.wallet.fragment;

public interface LoginCallback {
	/**
	 * 定义登录成功后的操作
	 */
	public void onLoginSuccess();

	/**
	 * 定义登录失败后的操作，传入错误信息
	 */
	public void onLoginFailure(String errorMsg);
}
