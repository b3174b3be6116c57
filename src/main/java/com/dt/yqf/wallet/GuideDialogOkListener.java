/*
 * Dialog OK handler that stores false under the "isFirstLoading12" key, the same flag
 * GuideEnterClickListener writes, then closes the guide screen.
 */
package com.dt.yqf.wallet;

import android.content.DialogInterface;

import com.dt.yqf.util.SaveDataHelp;

final class GuideDialogOkListener implements
		DialogInterface.OnClickListener {

	private GuideActivity activity;

	GuideDialogOkListener(GuideActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SaveDataHelp.saveBooleanData(activity,
				"isFirstLoading12", false);
		activity.finish();
	}

}
