/*
 * Forward button click for WebViewActivity: it hands off to webViewGoNext, which checks whether
 * forward history exists.
 */
package com.dt.yqf.wallet;

import android.view.View;

/**
 * 前进按钮事件
 */
final class WebViewForwardClickListener implements View.OnClickListener {

    private WebViewActivity activity;

    WebViewForwardClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webViewGoNext();
    }

}
