/*
 * A bottom dialog, built with flag 1 so the normal title is used, that shares a product page or
 * sends the product name in a message. BottomDialog's constructor calls createContentView, which
 * is overridden here to inflate the preview layout, keep the description view and register this
 * class as click listener on three entries. A click fills a share record from the product and
 * address, then either calls the share helper or opens a message composer, and always ends with
 * dismissWithAnimation.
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
 * preview and share dialog based on bottom dialog
 * @see BottomDialog
 */
public final class PreviewShareDialog extends BottomDialog implements View.OnClickListener {

	private PDetailBean product;
	/**
	 * Set inside createContentView while the super constructor runs. Having no initializer, it
	 * keeps that value afterwards.
	 */
	private TextView descView;
	private String url;
	
	/**
	 * Restore form. It builds no content view, so BottomDialog.onCreate turns off showing for it.
	 */
	public PreviewShareDialog() {
	}

	/**
	 * product and url are assigned only after super returns, so createContentView cannot use them.
	 * They are read later, in onClick.
	 */
	public PreviewShareDialog(FragmentActivity ac, PDetailBean pBean, String url) {
		super(1, ac);
		product = pBean;
		this.url = url;
	}

	@Override
	public final View createContentView() {

		View contentView = View.inflate(activity, R.layout.custom_bottomdialog_preview_and_share, new LinearLayout(activity));
		LinearLayout custom_share_wechat = (LinearLayout) contentView.findViewById(R.id.share_to_weixin);
		LinearLayout custom_share_pengyouquan = (LinearLayout) contentView.findViewById(R.id.share_to_pengyouquan);
		LinearLayout custom_copy_info = (LinearLayout) contentView.findViewById(R.id.ll_copy_info);
		descView = (TextView) contentView.findViewById(R.id.tv_product_desc);

		// bind listeners
		custom_share_wechat.setOnClickListener(this);
		custom_share_pengyouquan.setOnClickListener(this);
		custom_copy_info.setOnClickListener(this);

		return contentView;

	}

	/**
	 * Needs an instance from the full constructor; with the no-argument one descView is null.
	 */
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

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onClick(View v) {
		
		// The record is filled on every click, before the id is checked, even for ids that reach
		// default.
		ShareBean shareBean = new ShareBean();
		shareBean.imgID = R.drawable.share_icon;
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
			// Only the second argument differs from the case above.
			new WechatShareHelp(activity).share(false, true, shareBean);
			break;
		case R.id.ll_copy_info:
			// ACTION_VIEW with the message type and an sms_body extra asks the system for a
			// composer prefilled with the product name.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("sms_body", product.productName);
			intent.setType("vnd.android-dir/mms-sms");
			startActivity(intent);
			break;
		}

		// Runs after any click. Repeat calls are ignored because of the dismissing flag.
		dismissWithAnimation();
	}
}
