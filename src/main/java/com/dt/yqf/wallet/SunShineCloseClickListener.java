/*
 * Close button click: it stops any page load in the activity's web view and finishes
 * WebViewSunShineActivity through webViewClose.
 */
package com.dt.yqf.wallet;

import android.view.View;

final class SunShineCloseClickListener implements View.OnClickListener {

    private WebViewSunShineActivity activity;

    SunShineCloseClickListener(WebViewSunShineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webViewClose();
    }
}
