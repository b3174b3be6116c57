/*
 * First step of password recovery: the middle area hosts a UserNameInputFragment child, and the
 * bottom 下一步 button hands control to bottomButtonListener. Validation, form data and the username
 * check are all delegated to that child.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.wallet.model.ListPresenter;

public final class FindPwdFirstFragment extends BaseBottomButtonFragment {

	private UserNameInputFragment userNameFragment;

	@Override
	protected final View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
		View rootView = inflater.inflate(R.layout.fragment_find_pwd_first,
				parent, false);

		// The child is created here, so hasValidInput, getPresenter and setUserNameInfo must not
		// be called before createMiddleView has run.
		userNameFragment = new UserNameInputFragment();

		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.fl_inflate_view, userNameFragment);
		// commit is asynchronous; the child is attached only when the manager executes the
		// transaction.
		fragmentTransaction.commit();

		return rootView;
	}

	@Override
	public final NetListener createNetListener() {
		return null;
	}

	@Override
	protected final String getBottomButtonText() {
		return "下一步";
	}

	@Override
	protected final void onBottomButtonClick() {
		bottomButtonListener.toNextStep();
	}

	public final boolean hasValidInput() {
		return userNameFragment.validateInput();
	}

	public final ListPresenter getPresenter() {
		return userNameFragment.collectFormData();
	}

	public final void setUserNameInfo(SmsCodeVerifyCallback callback) {
		userNameFragment.requestUsernameCheck(callback);
	}
}
