/*
 * Checks the length of the opinion text before feedback is submitted.
 */
package com.dt.yqf.wallet;

import android.view.View;

import com.dt.yqf.util.GlobalUtil;

final class FeedbackSubmitClickListener implements View.OnClickListener {

	private FeedbackActivity activity;

	FeedbackSubmitClickListener(FeedbackActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		int length = activity.etOpinion.getText().length();
		// Accepted lengths are 6 to 150 inclusive. A 5-character text gets the minimum toast, 150
		// is submitted, and 151 gets the maximum toast.
		if (length < 6) {
			GlobalUtil.showToast(activity, "请输入至少6位字符");
		} else if (length > 150) {
			GlobalUtil.showToast(activity, "请输入最多150位字符");
		} else {
			activity.startFeedbackRequest();
		}
	}
}
