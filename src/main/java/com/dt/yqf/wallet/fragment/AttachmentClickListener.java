package com.dt.yqf.wallet.fragment;

import android.view.View;

import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.WebViewActivity;

final class AttachmentClickListener implements View.OnClickListener {
	private IndexDetailFragment fragment;

	AttachmentClickListener(IndexDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Opens the product web page; attachUrls is only logged. A detail response must have set
	 * productDetail first.
	 */
	@Override
	public void onClick(View v) {
		YQFLog.e("进入到附件列表界面"+"-->"+String.valueOf(fragment.attachUrls));

		String payUrl = UrlConstants.getPayUrl();
		StringBuilder sb = new StringBuilder(String.valueOf(payUrl));
		sb.append("h5/productdetail.html").append("?").append(fragment.productDetail.productId);
		WebViewActivity.startWebViewActivity(fragment.getActivity(), fragment.getActivity().getClass(), sb.toString(),false);
	}
}
