/*
 * Returns GlobalUtil's version code as a decimal string, e.g. 12 becomes "12".
 */
package com.dt.yqf.util;

import android.content.Context;

/**
 * 版本信息，作为检查更新的 version 参数上送
 */
public final class AppVersionUtil {

	private AppVersionUtil() {
	}

	public static String getVersionCode(Context context) {
		return String.valueOf(GlobalUtil.getVersionCode(context));
	}
}
