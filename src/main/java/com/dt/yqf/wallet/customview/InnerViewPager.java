/*
 * A ViewPager that turns a short tap on a banner page into opening a web page. On touch down it
 * records the point. While there is more than one child, down and move events ask the parent not
 * to intercept, so swipes stay inside the pager. On release, a move shorter than 5 counts as a
 * tap, and the current item modulo the banner count picks one of three fixed advert addresses,
 * opened from the banner's activity. Every event is still passed to ViewPager, so paging keeps
 * working.
 */
package com.dt.yqf.wallet.customview;

import com.dt.yqf.data.UrlConstants;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dt.yqf.data.bean.PointP;
import com.dt.yqf.wallet.WebViewActivity;
import com.dt.yqf.wallet.home.ProductBannerView;

/**
 * 可以点击的Pager
 *
 */
public class InnerViewPager extends ViewPager {
	/**
	 * Point of the last touch down, compared with the release point to tell a tap from a swipe.
	 */
	private PointP downPoint = new PointP();
	private BannerItemsHolder bannerHolder;

	public InnerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 记住按下的点的坐标
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			// 如果只有一个view，就不需要禁止事件上传
			if (getChildCount() > 1) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (getChildCount() > 1) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			// 和按下的点的坐标比较
			PointP upPoint = new PointP();
			upPoint.x = ev.getX();
			upPoint.y = ev.getY();
			// 如果手指移动的距离小于5，就认为是点击事件
			if (PointP.length((upPoint.x - downPoint.x), (upPoint.y - downPoint.y)) < 5) {
				int position = getCurrentItem();
				if (bannerHolder != null) {// 触发BannerView的点击事件
					// With 3 banners, position 4 gives 4 % 3 = 1 and opens the second address
					// (seq=2). Remainders above 2 match no case and open nothing.
					switch (position % ProductBannerView.getBannerCount(bannerHolder.bannerView)) {
					case 0:
						WebViewActivity.startWebViewActivity(bannerHolder.bannerView.activity, bannerHolder.bannerView.activity.getClass(), "详情",
								UrlConstants.getPayUrl() + "other.json?method=advert&seq=1&type=2");
						break;
					case 1:
						WebViewActivity.startWebViewActivity(bannerHolder.bannerView.activity, bannerHolder.bannerView.activity.getClass(), "详情",
								UrlConstants.getPayUrl() + "other.json?method=advert&seq=2&type=2");
						break;
					case 2:
						WebViewActivity.startWebViewActivity(bannerHolder.bannerView.activity, bannerHolder.bannerView.activity.getClass(), "详情",
								UrlConstants.getPayUrl() + "other.json?method=advert&seq=3&type=2");
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 轮播图图片的点击事件
	 * 
	 * @param itemsHolder
	 */
	public void setOnSingleTouchListener(BannerItemsHolder itemsHolder) {
		// Without a holder, taps are still detected but start nothing.
		this.bannerHolder = itemsHolder;
	}

}
