/*
 * Click listener that forwards every click on the send-code button to
 * SmsCodeInputFragment2.sendSmsCode.
 */
package com.dt.yqf.wallet.fragment;

import android.view.View;

final class SendSmsCodeClickListener implements View.OnClickListener {
	private SmsCodeInputFragment2 fragment;
	SendSmsCodeClickListener(SmsCodeInputFragment2 fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		fragment.sendSmsCode();	
	}
}
