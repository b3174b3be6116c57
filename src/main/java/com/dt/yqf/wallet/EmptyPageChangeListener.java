/*
 * ViewPager page-change listener whose three callbacks all ignore their events.
 */
package com.dt.yqf.wallet;

import android.support.v4.view.ViewPager;

final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
