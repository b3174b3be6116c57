/*
 * Advances the owner's banner pager one page, then reposts itself on the owner's handler 5000 ms
 * later, looping until its callbacks are removed.
 */
package com.dt.yqf.wallet.home;

/**
 * 自动滚动任务
 */
final class AutoScrollTask implements Runnable {
    private ProductBannerView owner;

    AutoScrollTask(ProductBannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.viewPager.setCurrentItem(++owner.currentPosition);
        owner.handler.postDelayed(this, 5000);
    }
}
