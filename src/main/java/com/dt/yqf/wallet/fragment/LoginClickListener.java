/*
 * Opens the login page from the fragment's activity field, with the same arguments the logged-out
 * appointment tap passes.
 */
package com.dt.yqf.wallet.fragment;

import android.view.View;

import com.dt.yqf.wallet.LoadingActivity;

public final class LoginClickListener implements View.OnClickListener {
	private IndexDetailFragment fragment;

	public LoginClickListener(IndexDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		LoadingActivity.startLoginPage(fragment.activity, false,1);
	}
	
}
