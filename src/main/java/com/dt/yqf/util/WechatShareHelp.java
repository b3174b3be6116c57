/*
 * Builds an ACTION_SEND intent aimed at a fixed WeChat activity, fills it with either an app
 * resource image or text, and starts it only when the system can resolve that activity.
 */
package com.dt.yqf.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dt.yqf.data.bean.ShareBean;

/**
 * 微信分享：通过系统分享 Intent 调起微信的“发送给朋友”或“分享到朋友圈”页面
 */
public class WechatShareHelp {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static final String WECHAT_FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
	private static final String WECHAT_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

	private Context context;

	public WechatShareHelp(Context context) {
		this.context = context;
	}

	/**
	 * @param isImage    true 分享 shareBean.imgID 图片，false 分享标题、描述和链接
	 * @param isTimeline true 分享到朋友圈，false 发送给微信好友
	 */
	public void share(boolean isImage, boolean isTimeline, ShareBean shareBean) {
		YQFLog.i("微信分享：" + shareBean);
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Setting the component sends the intent straight to that activity instead of showing the
		// system chooser.
		intent.setComponent(new ComponentName(WECHAT_PACKAGE, isTimeline ? WECHAT_TIMELINE_UI : WECHAT_FRIEND_UI));
		if (isImage) {
			intent.setType("image/*");
			// Builds an android.resource URI from the app package and the resource ID, which
			// WeChat reads as the image stream.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + context.getPackageName() + "/" + shareBean.imgID));
		} else {
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, shareBean.title);
			intent.putExtra(Intent.EXTRA_TEXT, shareBean.title + "\n" + shareBean.description + "\n" + shareBean.webpageUrl);
		}
		intent.putExtra("Kdescription", shareBean.description);
		// resolveActivity returns null when the target activity is not installed, so the user gets
		// a toast instead of an ActivityNotFoundException.
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			GlobalUtil.showToast(context, "您还没有安装微信，请先安装微信客户端");
			return;
		}
		context.startActivity(intent);
	}
}
