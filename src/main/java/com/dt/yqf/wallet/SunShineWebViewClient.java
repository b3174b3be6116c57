/*
 * Watches page loads in WebViewSunShineActivity and turns certain links into app actions. Page
 * start and finish drive the loading indicator and the back and forward button states. When
 * isShowPageTitle is set, each finished page's title becomes the screen title. Links the page
 * navigates to reach shouldOverrideUrlLoading, which tests them against a fixed chain of patterns
 * in order, so the first match wins. A match calls activity methods or writes its shared fields
 * (shareUrl, shortMsg, isFavor, min_amount, max_amount), and an unmatched URL is loaded in the
 * same web view.
 */
package com.dt.yqf.wallet;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dt.yqf.activity.AskForProductInfoActivity;
import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

final class SunShineWebViewClient extends WebViewClient {
	WebViewSunShineActivity activity;

	SunShineWebViewClient(WebViewSunShineActivity act) {
		activity = act;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		YQFLog.i("onLoadResource  重定向的地址为：" + url);
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		YQFLog.i("浏览器信息", "onPageFinished:" + url);
		activity.setLoadingState(false);
		activity.updateButtonStatus();
		if (activity.isShowPageTitle) {
			activity.setTitleText(activity.myWebView.getTitle());
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		YQFLog.i("浏览器信息", "onPageStarted:" + url);
		activity.setLoadingState(true);
		activity.updateButtonStatus();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		YQFLog.i("浏览器信息", "onReceivedError:" + description + "失败信息" + failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		YQFLog.i("浏览器信息", "onReceivedSslError:" + error.toString());
		// The SSL error is only logged and the load cancelled, so a page with a certificate
		// problem is not shown.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {// 重定向
		YQFLog.i("重定向的地址为：" + url);
		// A tel: link opens a confirm dialog that shows the text after the 4-character prefix,
		// e.g. tel:123 shows 123; the call listener receives the full URL.
		if (url.startsWith("tel:")) {
			String phone = url.substring(4);
			GlobalUtil.alertDia(activity, "呼叫", new CallClickListener(this, url),
					"取消", new CancelClickListener(), phone, true);
		} else if (url.endsWith("..")) {
			// A URL ending in two dots acts like the order page below: it starts the user info
			// query when logged in and opens the login page otherwise.
			if (UserManager.getInstantce().isLogin()) {
				activity.startGetUserInfoReq();
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
		} else if (url.contains("method=login")) {// 登录
			// A login link opens the login page only when no user is logged in; otherwise the link
			// is swallowed and nothing loads.
			if (!UserManager.getInstantce().isLogin()) {
				LoadingActivity.startLoginPage(activity, true, 1);
			}
		} else if (url.contains("/yqf/h5/download_order_now_h5.jsp")) {
			int min_position = url.indexOf("min_amount");
			int max_position = url.indexOf("max_amount");
			// The amount limits are read as query parameters and kept on the activity until
			// toNextStep passes them to the appointment screen.
			activity.min_amount = Uri.parse(url).getQueryParameter("min_amount");
			activity.max_amount = Uri.parse(url).getQueryParameter("max_amount");
			YQFLog.i("min_position=" + min_position + "  max_position=="
					+ max_position + "  min_amount=" + activity.min_amount
					+ "  max_amount=" + activity.max_amount);
			if (UserManager.getInstantce().isLogin()) {
				activity.startGetUserInfoReq();
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
		} else if (url.contains("is_my_account=null")) {
			activity.shareUrl = url;
			YQFLog.i("shareUrl：" + activity.shareUrl);
			YQFLog.i("shortMsg=" + activity.shortMsg);
			activity.previewAndShare(false);
		} else if (url.contains("download_share_h5.jsp")) {// 分享
			int position = url.indexOf("short_msg=");
			// Everything after the 10-character key short_msg= is URL-decoded as the message, e.g.
			// short_msg=Hi%20there gives "Hi there".
			activity.shortMsg = Uri.decode(url.substring(position + 10));
			// The shared link is built from the static bean's product id, so this branch relies on
			// a bean set by the product starter.
			activity.shareUrl = UrlConstants.getPayUrl()
					+ "sunshinePrivate.json?page_type=2&product_id="
					+ WebViewSunShineActivity.bean.product_id
					+ "&method=showProduct";
			YQFLog.i("shareUrl：" + activity.shareUrl);
			YQFLog.i("shortMsg=" + activity.shortMsg);
			activity.previewAndShare(true);
		} else if (url.endsWith("download_ask_h5.jsp")) {// 咨询客服
			AskForProductInfoActivity.startAskForProductInfoActivity(activity,
					activity.productId);
		} else if (url.contains("download_fav_h5.jsp")) {// 收藏
			if (UserManager.getInstantce().isLogin()) {
				// Only the exact remainder after is_favor= counts: is_favor=1 gives true, while
				// is_favor=0 or is_favor=1&x=2 gives false.
				if (url.substring(url.indexOf("is_favor=") + 9).equals("1")) {
					activity.isFavor = true;
				} else {
					activity.isFavor = false;
				}
				activity.startFavReq(WebViewSunShineActivity.bean.product_id);
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
		} else if ("http://www.apkback.com/?type=notimeout".equals(url)) {// 关闭页面
			// Both fixed close URLs end the activity the same way, by stopping the load and
			// finishing.
			activity.webViewClose();
		} else if ("http://www.apkback.com/?type=timeout".equals(url)) { // 关闭页面
			activity.webViewClose();
		} else {
			activity.myWebView.loadUrl(url);
		}
		// Returning true tells the web view the app has handled every link, which is why the last
		// branch has to load the URL itself.
		return true;
	}
}
