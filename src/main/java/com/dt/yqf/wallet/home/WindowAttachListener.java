/*
 * Ties the owner's banner auto-scroll to window attachment: attaching starts it and detaching
 * stops it, removing the pending scroll task.
 */
package com.dt.yqf.wallet.home;

import android.view.View;

/**
 * 窗体Attach状态监听器
 */
final class WindowAttachListener implements View.OnAttachStateChangeListener {
    private ProductBannerView owner;

    WindowAttachListener(ProductBannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        owner.startAutoScroll();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        owner.stopAutoScroll();
    }
}
