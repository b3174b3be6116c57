/*
 * Keeps the owner's currentPosition in step with the pager. Selecting a page stores its index and
 * refreshes the indicator dots. A scroll callback with zero pixel offset means the page is
 * settled, so it re-applies the reported position to the pager.
 */
package com.dt.yqf.wallet.home;

import android.support.v4.view.ViewPager;

/**
 * 广告栏PagerChange监听器
 */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private ProductBannerView owner;

    BannerPageChangeListener(ProductBannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int index) {
        owner.currentPosition = index;
        owner.updateIndicator(index);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int offset) {
        if (offset == 0) {
            owner.currentPosition = position;
            owner.viewPager.setCurrentItem(owner.currentPosition);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
