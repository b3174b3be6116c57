/*
 * Ties a WebView's page lifecycle to its WebViewActivity. Page start and page finish toggle the
 * activity's loading state and refresh its buttons. On finish, the page title becomes the screen
 * title when isShowPageTitle is set. Link navigation stays inside the same WebView, except for two
 * close addresses that make the activity close the page.
 */
package com.dt.yqf.wallet.verifycode;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.WebViewActivity;

public final class WebViewClientImpl extends WebViewClient {
    private final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        super();
        this.activity = activity;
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
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        YQFLog.i("浏览器信息", "onReceivedError:" + description + "失败信息" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        YQFLog.i("浏览器信息", "onReceivedSslError:" + error.toString());
        // cancel() refuses the connection, so a page or resource with a certificate error does not
        // load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        YQFLog.i("重定向的地址为：" + url);
        //如果资源为关闭协议进行关闭
        if (
            "http://www.closepage.example/?type=notimeout".equals(url)) {
            // Both close addresses lead to webViewClose, so the type value makes no difference
            // here.
            activity.webViewClose();
            //超时关闭也关闭页面
        } else if ("http://www.closepage.example/?type=timeout".equals(url)) {
            activity.webViewClose();
        } else {
            // Loading the link in the activity's own WebView and returning true keeps navigation
            // in the app instead of handing it to another handler.
            activity.myWebView.loadUrl(url);
        }
        return true;
    }
}
