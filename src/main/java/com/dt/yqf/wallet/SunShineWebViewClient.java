package com.dt.yqf.wallet;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Overrides nothing, so links open inside the WebView with the default WebViewClient behaviour.
 */
final class SunShineWebViewClient extends WebViewClient {
    private WebViewSunShineActivity activity;

    SunShineWebViewClient(WebViewSunShineActivity activity) {
        this.activity = activity;
    }
}
