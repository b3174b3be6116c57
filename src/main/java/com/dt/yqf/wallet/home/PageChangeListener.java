package com.dt.yqf.wallet.home;

import android.support.v4.view.ay;

/**
 * 监听viewpager的移动，定位标签
 *
 */
final class PageChangeListener implements ay {

	private IndexController indexcontroller;

	PageChangeListener(IndexController indexcontroller) {
		this.indexcontroller = indexcontroller;
	}

	@Override
	public final void a(final int id, final int arg1) {
	}

	@Override
	public final void a(final int id) {
		this.indexcontroller.selectTab(id);
		this.indexcontroller.refreshMessageIcon();
		this.indexcontroller.checkFirstPage();
		this.indexcontroller.notifyProductPage(id);
	}

}
