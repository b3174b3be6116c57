/*
 * Feeds the four WalletPage views in IndexController.pages to the ViewPager, using each page's
 * view itself as the item key.
 */
package com.dt.yqf.wallet.home;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

final class IndexPagerAdapter extends PagerAdapter {

	private IndexController indexcontroller;

	IndexPagerAdapter(IndexController indexcontroller) {
		this.indexcontroller = indexcontroller;
	}

	/**
	 * 重写适配器的方法。实例化某个页面
	 */
	@Override
	public final Object instantiateItem(final View container, final int position) {
		// Position is taken modulo the page count, so with four pages position 5 gives page 1.
		// getCount returns the page count, so positions normally stay below it.
		final WalletPage pageView = (WalletPage)this.indexcontroller.pages.get(position
				% this.indexcontroller.pages.size());
		final View page = pageView.getView();
		// A view that is already attached is not added again, since adding a view that has a
		// parent throws.
		if (page.getParent() == null) {
			((ViewPager) container).addView(page);
		}
		return page;
	}

	@Override
	public final boolean isViewFromObject(final View v, final Object obj) {
		// The identity check works because instantiateItem returns the page view as the key.
		return v == obj;
	}

	@Override
	public final int getCount() {
		return this.indexcontroller.pages.size();
	}

	@Override
	public final void destroyItem(final View container, final int position, final Object obj) {
		final View page = ((WalletPage) this.indexcontroller.pages.get(position
				% this.indexcontroller.pages.size())).getView();
		((ViewPager) container).removeView(page);
	}

}
