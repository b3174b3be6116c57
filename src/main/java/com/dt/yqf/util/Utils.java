/*
 * Small static helpers for layout parameters and resource lookup by name.
 */
package com.dt.yqf.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 布局参数与按名称查找资源
 */
public final class Utils {

	private Utils() {
	}

	/** 宽度填满、高度自适应的布局参数 */
	@SuppressWarnings("deprecation")
	public static LinearLayout.LayoutParams L_FW() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** 按名称取 drawable 资源ID，找不到时为 0 */
	public static int getDrawableID(Context context, String name) {
		// Searches this app's own package; the name is the drawable's file name without its
		// extension.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
