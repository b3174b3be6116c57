package com.dt.yqf.wallet.fragment;

import android.view.View;

import com.dt.yqf.activity.MoreProductDetailActivity;
import com.dt.yqf.util.YQFLog;

final class AttachmentClickListener implements View.OnClickListener {
	private IndexDetailFragment fragment;

	AttachmentClickListener(IndexDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Opens the attachment pictures (attachUrls) on the 更多详情 screen. A detail response must have
	 * set attachUrls first.
	 */
	@Override
	public void onClick(View v) {
		YQFLog.e("进入到附件列表界面"+"-->"+String.valueOf(fragment.attachUrls));

		MoreProductDetailActivity.startMoreProductDetailActivity(fragment.getActivity(), fragment.attachUrls);
	}
}
