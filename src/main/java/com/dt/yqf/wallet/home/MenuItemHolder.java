/*
 * Caches a menu row's icon and label views so that MoreMenuAdapter does not need to look them up
 * again.
 */
package com.dt.yqf.wallet.home;

import android.widget.ImageView;
import android.widget.TextView;

// 存储图像和文本
final class MenuItemHolder {
	public ImageView icon;
	public TextView label;

}
