package com.dt.yqf.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;

final class GuidePagerAdapter extends android.support.v4.view.z {
	private GuideActivity activity;

	private GuidePagerAdapter(GuideActivity act) {
		activity = act;
	}

	GuidePagerAdapter(GuideActivity act, byte b) {
		this(act);
	}

	@Override
	public int b() {
		return activity.pageViews.size();
	}

	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView(activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public int b(Object object) {
		return super.b(object);
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public void b(View container, int position) {
		((ViewPager) container).removeView(activity.pageViews.get(position));
	}
}
