/*
 * A bottom dialog, built with flag 1, for sharing a store or product page. Construction goes
 * through BottomDialog, which calls the overridden createContentView to inflate the share layout
 * and bind this class to three entries. It differs from the preview dialog in three ways: the
 * message body is the caller's copyText, the copy entry is kept in a field so hideCopyInfo can
 * remove it, and the shared image depends on the description text. Each click builds a share
 * record, runs the chosen action, then dismisses with animation.
 */
package com.dt.yqf.wallet.customview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.data.bean.ShareBean;
import com.dt.yqf.util.WechatShareHelp;

/**
 * store share dialog based on bottom dialog
 */
public final class StoreShareDialog extends BottomDialog implements View.OnClickListener {

	private PDetailBean product;
	private TextView descView;
	private String url;
	private String copyText;
	/**
	 * Assigned in createContentView during the super constructor. Having no initializer, it keeps
	 * that reference.
	 */
	private LinearLayout copyInfoLayout;
	
	/**
	 * Restore form. With no content view, BottomDialog.onCreate keeps it from showing.
	 */
	public StoreShareDialog() {
	}

	/**
	 * The fields set here are assigned after super returns, so only onClick may rely on them.
	 */
	public StoreShareDialog(FragmentActivity ac, PDetailBean pBean, String url, String copyText) {
		super(1, ac);
		product = pBean;
		this.url = url;
		this.copyText = copyText;
	}

	@Override
	public final View createContentView() {

		View contentView = View.inflate(activity, R.layout.custom_bottomdialog_preview_and_share, new LinearLayout(activity));
		LinearLayout custom_share_wechat = (LinearLayout) contentView.findViewById(R.id.share_to_weixin);
		LinearLayout custom_share_pengyouquan = (LinearLayout) contentView.findViewById(R.id.share_to_pengyouquan);
		copyInfoLayout = (LinearLayout) contentView.findViewById(R.id.ll_copy_info);
		descView = (TextView) contentView.findViewById(R.id.tv_product_desc);

		// bind listeners
		custom_share_wechat.setOnClickListener(this);
		custom_share_pengyouquan.setOnClickListener(this);
		copyInfoLayout.setOnClickListener(this);

		return contentView;
	}

	public final void setDesc(String str) {
		descView.setText(str);
	}
	
	@Override
	public final void showBottomDialog() {
		super.showBottomDialog();
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
	}
	
	/**
	 * Leaves only the two share entries visible. It needs an instance from the full constructor.
	 */
	public final void hideCopyInfo() {
		copyInfoLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onClick(View v) {
		
		ShareBean shareBean = new ShareBean();
		// After trimming, a description that ends with the fixed suffix picks the store image, and
		// any other text picks the generic icon. Trailing spaces therefore don't change the
		// choice.
		if (descView.getText().toString().trim().endsWith("我的门店")) {
			shareBean.imgID = R.drawable.share_store;
		} else {
			shareBean.imgID = R.drawable.share_icon;
		}
		shareBean.webpageUrl = url;
		shareBean.title = product.productName;
		shareBean.description = product.productGoodPoint;

		switch (v.getId()) {
		default:
			break;
		case R.id.share_to_weixin:
			new WechatShareHelp(activity).share(false, false, shareBean);
			break;
		case R.id.share_to_pengyouquan:
			// 调起微信分享
			new WechatShareHelp(activity).share(false, true, shareBean);
			break;
		case R.id.ll_copy_info:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Sends the caller's copyText, not the product name.
			intent.putExtra("sms_body", copyText);
			intent.setType("vnd.android-dir/mms-sms");
			startActivity(intent);
			break;
		}

		// Dismissal follows every click, including unmatched ids.
		dismissWithAnimation();
	}
}
