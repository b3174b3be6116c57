package com.dt.yqf.wallet.home;

import android.support.v4.view.ViewPager;
import android.support.v4.view.z;
import android.view.View;

final class IndexPagerAdapter extends z {

	private IndexController indexcontroller;

	IndexPagerAdapter(IndexController indexcontroller) {
		this.indexcontroller = indexcontroller;
	}

	/**
	 * 重写适配器的方法。实例化某个页面
	 */
	@Override
	public final Object a(final View paramView, final int paramInt) {
		final WalletPage pageView = (WalletPage)this.indexcontroller.pages.get(paramInt
				% this.indexcontroller.pages.size());
		final View page = pageView.getView();
		if (page.getParent() == null) {
			((ViewPager) paramView).addView(page);
		}
		return page;
	}

	@Override
	public final boolean a(final View v, final Object obj) {
		return v == obj;
	}

	@Override
	public final int b() {
		return this.indexcontroller.pages.size();
	}

	@Override
	public final void b(final View paramView, final int paramInt) {
		final View page = ((WalletPage) this.indexcontroller.pages.get(paramInt
				% this.indexcontroller.pages.size())).getView();
		((ViewPager) paramView).removeView(page);
	}

}
