/*
 * Converts dip to pixels by screen density, rounding to nearest, e.g. 10 dip at density 1.5 gives
 * (int)15.5 = 15.
 */
package com.dt.yqf.util;

import android.content.Context;

/**
 * dip 与像素换算
 */
public final class DipPixChange {

	private DipPixChange() {
	}

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
}
