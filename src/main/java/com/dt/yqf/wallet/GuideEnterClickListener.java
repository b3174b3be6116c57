/*
 * Enter-button handler that stores false under the "isFirstLoading12" key, opens IndexActivity and
 * then closes the guide screen.
 */
package com.dt.yqf.wallet;

import android.view.View;

import com.dt.yqf.activity.IndexActivity;
import com.dt.yqf.util.SaveDataHelp;

final class GuideEnterClickListener implements View.OnClickListener {

	private GuideActivity activity;

	GuideEnterClickListener(GuideActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		SaveDataHelp.saveBooleanData(activity,
				"isFirstLoading12", false);
		IndexActivity.startIndexActivity(activity);
		activity.finish();
	}
}
