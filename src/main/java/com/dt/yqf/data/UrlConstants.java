/*
 * Supplies service URLs. The pay URL comes from the system property yqf.pay.url with a fixed
 * fallback, and the share URL comes from AppConfigUtil. The static block logs the environment name
 * once, when the class is first loaded.
 */
package com.dt.yqf.data;

import android.util.Log;

import com.dt.yqf.util.AppConfigUtil;
import com.dt.yqf.util.YQFLog;

public class UrlConstants {

	// debug 模式，打开后日志可见
	public static final boolean DEBUG = false;

	// 当前软件模式
	public static final int SOFTMODE_DEVELOP = 0; // 开发环境
	
	static {
		Log.i("urlurl", "当前环境："+ getEnvironmentName());
	}
	
	public static String getEnvironmentName(){
		return "开发:" + getPayUrl();
	}
	
	/**
	 * 支付接口的URL
	 * @return 相应的URL
	 */
	public static String getPayUrl() {
		return System.getProperty("yqf.pay.url", "https://www.paycenter.example/yqf/");
	}
	

	/**
	 * 分享微信和朋友圈的地址
	 * @return 相应的URL
	 */
	
	public static String getShareUrl() {
		YQFLog.i("微信分享的地址为："+AppConfigUtil.getAppShareUrl());
		return AppConfigUtil.getAppShareUrl();
	}
	

}
