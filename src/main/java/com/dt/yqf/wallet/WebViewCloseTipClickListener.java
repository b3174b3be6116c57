/*
 * Click handler that only forwards the click to WebViewActivity.closeAndTip, passing on no data
 * from the clicked view.
 */
package com.dt.yqf.wallet;

import android.view.View;

final class WebViewCloseTipClickListener implements View.OnClickListener {

    private WebViewActivity activity;

    WebViewCloseTipClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.closeAndTip();
    }
}
