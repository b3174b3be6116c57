/*
 * Opens FindPwdFirstActivity, the first password-recovery step, from the login input fragment's
 * host activity when the forgot-password button is tapped.
 */
package com.dt.yqf.wallet.fragment;

import android.view.View;

import com.dt.yqf.wallet.FindPwdFirstActivity;

final class ForgetPwdClickListener implements View.OnClickListener{

	private LoginInputFragment fragment;

	ForgetPwdClickListener(LoginInputFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FindPwdFirstActivity.startFindPwdFirstActivity(fragment.getActivity());
	}
}
