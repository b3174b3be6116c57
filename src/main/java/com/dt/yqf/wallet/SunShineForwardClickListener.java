/*
 * Forward button click: it moves the activity's web view forward one page, but only when the view
 * exists and has forward history.
 */
package com.dt.yqf.wallet;

import android.view.View;

/**
 * 前进按钮事件
 */
final class SunShineForwardClickListener implements View.OnClickListener {

    private WebViewSunShineActivity activity;

    SunShineForwardClickListener(WebViewSunShineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webViewGoNext();
    }

}
