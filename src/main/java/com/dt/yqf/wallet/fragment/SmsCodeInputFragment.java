/*
 * Shows the SMS code screen with a text line naming the target phone number, in place of the
 * inherited phone input. If sendSmsCodeOnResume was called, it sends the code once after the
 * screen resumes. The number can be set before the view exists, and createView applies it when the
 * views are built.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.yqf.R;

public class SmsCodeInputFragment extends SmsCodeInputFragment2 {

	private TextView mobileTextView;
	// 存的是不脱敏的电话号码
	private String phoneNumber = "";
	// 开始获取短信验证码后变为true
	private boolean codeRequested = false;
	// 设置了要发送的手机号后变为true，在恢复时才发送
	private boolean pendingSend = false;

	/**
	 * 隐藏父类的mobileEditText，改用mobileTextView显示手机号
	 */
	@Override
	public View createView(LayoutInflater inflater, ViewGroup parentView,
			Bundle savedInstanceState) {
		View mainView = super.createView(inflater, parentView,
				savedInstanceState);
		mobileTextView = (TextView) mainView
				.findViewById(R.id.plugin_unionpay_more_cardmanage_addcredit_mobile_Tv);
		mobileTextView.setVisibility(View.VISIBLE);
		// Reapplies a number set before the view existed, filling both the hidden input and the
		// text line.
		setPhoneNumber(phoneNumber);

		// 隐藏手机号输入框
		mobileEditText.setVisibility(View.GONE);
		return mainView;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		if (mobileEditText != null)
			mobileEditText.setText(phoneNumber);
		if (mobileTextView != null) {
			// A number that CheckUtil.isMobile accepts is masked; any other text is shown
			// unchanged.
			String msg = "请输入手机"
					+ (CheckUtil.isMobile(phoneNumber) ? CheckUtil.maskAccount(phoneNumber) : phoneNumber) + "收到的短信验证码";
			mobileTextView.setText(msg);
		}
	}

	/**
	 * 设置验证码类型，在恢复时自动发送验证码
	 * 
	 * @param type
	 */
	public void sendSmsCodeOnResume(String type) {
		// 在设置的时候还不一定可以发送，所以需要记录下点击按钮的请求，在恢复的时候判断
		pendingSend = true;
		this.type = type;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 如果没有请求才能发送
		if (pendingSend && !codeRequested) {
			// 开始获取
			codeRequested = true;
			// codeRequested is never cleared here, so later resumes do not send again, even after
			// another sendSmsCodeOnResume call.
			sendSmsCode();
		}
	}
}
