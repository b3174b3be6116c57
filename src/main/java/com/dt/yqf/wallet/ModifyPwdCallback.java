/*
 * Result callback for changing the login password. On success the activity switches to a new
 * PwdModifySuccessFragment; on failure the returned message is shown in an alert.
 */
package com.dt.yqf.wallet;

import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.wallet.fragment.LoginCallback;
import com.dt.yqf.wallet.fragment.PwdModifySuccessFragment;

final class ModifyPwdCallback implements LoginCallback {

	private ModifyLoginPwdActivity activity;

	ModifyPwdCallback(ModifyLoginPwdActivity act) {
		activity = act;
	}

	@Override
	public void onLoginSuccess() {
		// The new fragment is kept on the activity as well as shown.
		activity.modifyPwdSuccessFragment = new PwdModifySuccessFragment(0);
		activity.changeFragment(activity.modifyPwdSuccessFragment);
	}

	@Override
	public void onLoginFailure(String message) {
		GlobalUtil.alertDia(activity, "提示", message);
	}

}
