/*
 * Reload button click for WebViewActivity: it hands off to webViewReflash and ignores the clicked
 * view.
 */
package com.dt.yqf.wallet;

import android.view.View;

/**
 * 重新加载按钮事件
 */
final class WebViewReloadClickListener implements View.OnClickListener {

    private WebViewActivity activity;

    WebViewReloadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webViewReflash();
    }

}
