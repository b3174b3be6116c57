/*
 * Reload button click: it reloads the current page of the activity's web view and does nothing if
 * the view has not been created.
 */
package com.dt.yqf.wallet;

import android.view.View;

/**
 * 重新加载按钮事件
 */
final class SunShineReloadClickListener implements View.OnClickListener {

    private WebViewSunShineActivity activity;

    SunShineReloadClickListener(WebViewSunShineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webViewReflash();
    }

}
