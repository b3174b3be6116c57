/*
 * Adds onVerifySuccess to LoginCallback for replies with ret_code "0".
 */
package com.dt.yqf.wallet.fragment;

public interface SmsCodeVerifyCallback extends LoginCallback {
	void onVerifySuccess();
}
