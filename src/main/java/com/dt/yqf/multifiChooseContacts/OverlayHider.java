/*
 * Runnable that hides the activity's overlay view by setting it to GONE; it keeps no other state.
 */
package com.dt.yqf.multifiChooseContacts;

import android.view.View;

/**
 * 隐藏悬浮框
 */

final class OverlayHider implements Runnable {
	private ListViewIndexActivity activity;

	OverlayHider(ListViewIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.overlay.setVisibility(View.GONE);
	}
}
