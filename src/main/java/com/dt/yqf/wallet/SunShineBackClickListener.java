/*
 * Back button click for WebViewSunShineActivity: it steps the web view back one page when history
 * exists and otherwise does nothing.
 */
package com.dt.yqf.wallet;

import android.view.View;

final class SunShineBackClickListener implements View.OnClickListener {

    private WebViewSunShineActivity activity;

    SunShineBackClickListener(WebViewSunShineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webViewGoBack();
    }

}
