/*
 * Click handler that plays the caller-built animation on the activity's view_dialogall view,
 * reusing the same Animation object on every click.
 */
package com.dt.yqf.wallet;

import android.view.View;
import android.view.animation.Animation;

final class DialogAnimClickListener implements View.OnClickListener {

	private final Animation animation;
	private BottomDialogActivity activity;

	DialogAnimClickListener(BottomDialogActivity act, Animation animation) {
		activity = act;
		this.animation = animation;
	}

	@Override
	public void onClick(View view) {
		activity.view_dialogall.startAnimation(animation);
	}
}
