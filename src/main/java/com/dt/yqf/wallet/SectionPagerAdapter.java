package com.dt.yqf.wallet;

import android.support.v4.app.Fragment;

public final class SectionPagerAdapter extends android.support.v4.app.u {

	@Override
	public Fragment a(int position) {
		return SectionFragment.newInstance(position + 1);
	}

	@Override
	public int b() {
		return 3;
	}
}
