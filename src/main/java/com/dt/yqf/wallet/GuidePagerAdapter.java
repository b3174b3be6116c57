/*
 * Pages through the guide activity's prebuilt views. Each page's key object is the view itself,
 * added to the ViewPager when created and removed when destroyed.
 */
package com.dt.yqf.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;

final class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {
	private GuideActivity activity;

	GuidePagerAdapter(GuideActivity act) {
		activity = act;
	}

	@Override
	public int getCount() {
		// Reads the live list size, so changes to pageViews must be followed by notifying the
		// adapter.
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) activity.pageViews.get(position));
	}
}
