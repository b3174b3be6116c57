package com.dt.yqf.wallet.customview;

import com.dt.yqf.wallet.home.ProductBannerView;

/**
 * items of banner
 */
public final class BannerItemsHolder {
	/**
	 * item
	 */
	public final ProductBannerView items;

	/**
	 * ctor
	 * @param pbv banner view
	 */
	public BannerItemsHolder(ProductBannerView pbv) {
		// InnerViewPager reads the banner count and items.activity from this.
		items = pbv;
	}

}
