/*
 * Click handler that closes the guide screen without writing the "isFirstLoading12" flag the other
 * guide exits write.
 */
package com.dt.yqf.wallet;

import android.view.View;

final class GuideCloseClickListener implements View.OnClickListener {

	private GuideActivity activity;

	GuideCloseClickListener(GuideActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
