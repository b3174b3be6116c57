/*
 * Reads device identity and screen size from the given Context and keeps no state.
 */
package com.dt.yqf.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息
 */
public final class DeviceUtil {

	private DeviceUtil() {
	}

	public static String getIMEI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The platform getDeviceId can return null when no ID is available, and it needs the
		// phone-state permission.
		return telephonyManager.getDeviceId();
	}

	/**
	 * 屏幕分辨率，如 "1080*1920"
	 */
	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}
}
