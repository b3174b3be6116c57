package com.dt.yqf.multifiChooseContacts;

import android.view.View;

/**
 * 隐藏悬浮框
 */

final class OverlayHider implements Runnable {
	private ListViewIndexActivity activity;

	private OverlayHider(ListViewIndexActivity activity) {
		this.activity = activity;
	}

	// 供同包类创建实例的构造方法
	OverlayHider(ListViewIndexActivity activity, byte b) {
		// The byte argument is ignored; it only gives same-package callers a way to reach the
		// private constructor.
		this(activity);
	}

	@Override
	public final void run() {
		activity.overlay.setVisibility(View.GONE);
	}
}
