/*
 * Static logging wrappers that share one default tag and write only when UrlConstants.DEBUG is
 * set.
 */
package com.dt.yqf.util;

import android.util.Log;

import com.dt.yqf.data.UrlConstants;

/**
 * 日志工具：仅在 UrlConstants.DEBUG 打开时输出到 android.util.Log
 */
public final class YQFLog {

	private static final String TAG = "YQFLog";

	/** 单条日志最多输出的字符数，更长的内容由 GlobalUtil.logLongMsg 分段打印 */
	private static final int MAX_LEN = 1000;

	private YQFLog() {
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	/**
	 * @return 本次输出（或在非调试模式下跳过）的字符数，最多 MAX_LEN
	 */
	public static int i(String tag, String msg) {
		// String.valueOf turns a null message into "null", so length and substring never see null.
		msg = String.valueOf(msg);
		// Longer messages are cut, e.g. 2500 characters print only the first 1000 and the call
		// returns 1000.
		int len = Math.min(msg.length(), MAX_LEN);
		if (UrlConstants.DEBUG) {
			Log.i(tag, msg.substring(0, len));
		}
		return len;
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (UrlConstants.DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
