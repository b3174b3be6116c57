/*
 * Holds one WebView and turns on JavaScript in its settings when asked.
 */
package com.dt.yqf.wallet.verifycode;

import android.webkit.WebView;

/**
 * WebView设置助手
 *
 */
public final class WebViewSettingsHelper {
    /**
     * 要设置的webview
     */
    private WebView webView;

    /**
     * WebView设置助手
     *
     * @param wbView
     *            要设置的webview
     */
    public WebViewSettingsHelper(WebView wbView) {
        super();
        // The WebView must be non-null before enableJavaScript is called.
        webView = wbView;
    }

    /**
     * 启用JavaScript
     */
    public void enableJavaScript() {
        // 设置是否允许执行 JavaScript 脚本
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
