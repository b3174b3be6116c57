/*
 * Static-only holder of two configuration values; the private constructor prevents instances.
 */
package com.dt.yqf.util;

import com.dt.yqf.data.UrlConstants;

/**
 * 应用配置：分享地址、验证码短信的发送号码
 */
public final class AppConfigUtil {

	/** 验证码短信网关号码前缀 */
	private static final String[] SMS_SENDER_NUMBERS = { "106" };

	private AppConfigUtil() {
	}

	/**
	 * 微信和朋友圈分享的地址，与支付接口同一服务器
	 */
	public static String getAppShareUrl() {
		return UrlConstants.getPayUrl() + "share.html";
	}

	/**
	 * 读取验证码短信时只接受这些号码开头的发件人
	 */
	public static String[] getFilterPhoneNumber() {
		// Returns the same array instance on each call, so changing an element changes it for
		// every later caller.
		return SMS_SENDER_NUMBERS;
	}
}
