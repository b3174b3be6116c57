/*
 * Serves the banner ImageViews to the pager as a very long sequence of positions. Each absolute
 * position is reduced modulo the owner's banner count to pick one of the few views held in
 * owner.banners, so many positions share the same view. On instantiation the matching ad image is
 * requested again, and a bundled drawable is set if the view still has none. The view is added to
 * the container only when it has no parent, and destroyItem removes it by the same folded index.
 */
package com.dt.yqf.wallet.home;

import com.dt.yqf.data.UrlConstants;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.dt.yqf.R;
import com.dt.yqf.util.YQFLog;

/**
 * 广告栏的Adapter
 */
final class BannerPagerAdapter extends PagerAdapter {
    private ProductBannerView owner;

    BannerPagerAdapter(ProductBannerView owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        // The huge count lets currentPosition keep growing as auto-scroll increments it;
        // instantiateItem and destroyItem fold each position back into range.
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        // With three banners, position 301 gives realPosition 1, the second view.
        int realPosition = position % ProductBannerView.getBannerCount(owner);
        ImageView iv = (ImageView) owner.banners.get(realPosition);

        switch (realPosition) {
            case 0:
                owner.titleActivity.mImageFetcher.loadImage(UrlConstants.getPayUrl() + "other.json?method=advert&seq=1&type=1", iv);
                if (iv.getDrawable() == null) {
                    YQFLog.i("广告图片1为空！");
                    iv.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.ad_juhuotouzi));
                }
                break;
            case 1:
                owner.titleActivity.mImageFetcher.loadImage(UrlConstants.getPayUrl() + "other.json?method=advert&seq=2&type=1", iv);
                if (iv.getDrawable() == null) {
                    YQFLog.i("广告图片2为空！");
                    iv.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.ad_juhuotouzi));
                }
                break;
            case 2:
                owner.titleActivity.mImageFetcher.loadImage(UrlConstants.getPayUrl() + "other.json?method=advert&seq=3&type=1", iv);
                if (iv.getDrawable() == null) {
                    YQFLog.i("广告图片3为空！");
                    iv.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.ad_juhuotouzi));
                }
                break;
        }
        // Neighbouring positions can map to the same view, which may already be attached;
        // ViewGroup.addView throws for a child that has a parent, so the view is added only when
        // detached.
        if (iv.getParent() == null) {
            ((ViewPager) container).addView(iv);
        }
        return iv;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        View view = (View) owner.banners.get(position % ProductBannerView.getBannerCount(owner));
        ((ViewPager) container).removeView(view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are the ImageViews returned by instantiateItem, so an identity check is enough.
        return view == object;
    }
}
