/*
 * Forwards each page selection in the pager to IndexController and ignores scroll events.
 */
package com.dt.yqf.wallet.home;

import android.support.v4.view.ViewPager;

/**
 * 监听viewpager的移动，定位标签
 *
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

	private IndexController indexcontroller;

	PageChangeListener(IndexController indexcontroller) {
		this.indexcontroller = indexcontroller;
	}

	@Override
	public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageSelected(final int id) {
		// selectTab runs first because it rebuilds the action bar. refreshMessageIcon then sets
		// the unread icon on the new message button.
		this.indexcontroller.selectTab(id);
		this.indexcontroller.refreshMessageIcon();
		this.indexcontroller.checkFirstPage();
		this.indexcontroller.notifyProductPage(id);
	}

}
