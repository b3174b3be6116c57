/*
 * Fragment pager adapter that always supplies three SectionFragment pages.
 */
package com.dt.yqf.wallet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class SectionPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	public SectionPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Positions are zero-based and sections one-based, so position 1 becomes section 2, the
		// SMS-code page.
		return SectionFragment.newInstance(position + 1);
	}

	@Override
	public int getCount() {
		return 3;
	}
}
