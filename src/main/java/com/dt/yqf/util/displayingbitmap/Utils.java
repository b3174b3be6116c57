/*
 * Forwards the Gingerbread check to GlobalUtil so that image-loading code can ask it here.
 */
package com.dt.yqf.util.displayingbitmap;

import com.dt.yqf.util.GlobalUtil;

/**
 * 图片加载相关的系统版本判断
 */
public final class Utils {

	private Utils() {
	}

	public static boolean hasGingerbread() {
		return GlobalUtil.hasGingerbread();
	}
}
