package com.dt.yqf.wallet.customview;

import com.dt.yqf.wallet.home.ProductBannerView;

/**
 * items of banner
 */
public final class BannerItemsHolder {
	/**
	 * item
	 */
	public final ProductBannerView bannerView;

	/**
	 * ctor
	 * @param bannerView banner view
	 */
	public BannerItemsHolder(ProductBannerView bannerView) {
		// InnerViewPager reads the banner count and bannerView.activity from this.
		this.bannerView = bannerView;
	}

}
