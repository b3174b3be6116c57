/*
 * Back button click for WebViewActivity: it calls webViewGoBack and ignores whether a page was
 * actually gone back to.
 */
package com.dt.yqf.wallet;

import android.view.View;

final class WebViewBackClickListener implements View.OnClickListener {

    private WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webViewGoBack();
    }

}
