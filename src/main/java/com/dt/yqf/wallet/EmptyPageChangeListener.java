package com.dt.yqf.wallet;

import android.support.v4.view.ay;

final class EmptyPageChangeListener implements ay {

	private EmptyPageChangeListener() {
	}

	EmptyPageChangeListener(byte b) {
		this();
	}

	@Override
	public void a(int position) {
	}

	@Override
	public void a(int position, int positionOffset) {
	}
}
