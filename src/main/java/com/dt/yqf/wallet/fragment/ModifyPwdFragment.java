/*
 * Change-password screen: an old-password field plus a LoginPwdSetInputFragment, found in the host
 * activity, that supplies the new password and its confirmation. validateForm checks the inputs.
 * updatePassword sends the "update_password" request with both passwords MD5-hashed, and
 * ModifyPwdListener passes the reply to the callback that updatePassword saved. The bottom button
 * only forwards to bottomButtonListener, so the host decides when to validate and send.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.Encode;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.UmpAppliction;

import java.util.ArrayList;

/**
 * 用户修改密码视图，提供输入旧密码的输入框，输入新密码的2个输入框等<br>
 * 引用了LoginPwdSetInputFragment，复用密码输入框的集合
 * 
 * @see LoginPwdSetInputFragment
 * 
 */
public final class ModifyPwdFragment extends BaseBottomButtonFragment {
	
	private EditText oldPwdInput;

	/** 负责收集和验证新密码*/
	private LoginPwdSetInputFragment loginPwdSetFragment;
	
	public ModifyPwdFragment() {
	}

	@Override
	protected String getBottomButtonText() {
		return "确认修改";
	}

	@Override
	protected View createMiddleView(LayoutInflater layoutInflater,ViewGroup container) {
		View root = layoutInflater.inflate(R.layout.fragment_mofify_login_pwd,container, false);
		this.oldPwdInput = (EditText) root.findViewById(R.id.plugin_unionpay_LoginView_inputLoginPwd_et);
		// Looked up in the activity's fragment manager, not in this fragment's own, so the
		// activity layout must already contain a fragment with this id; onResume and the other
		// methods call it directly.
		this.loginPwdSetFragment = (LoginPwdSetInputFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.login_pwd_set_input);
		return root;
	}

	@Override
	public NetListener createNetListener() {
		return new ModifyPwdListener(this);
	}

	LoginCallback callback;

	/**
	 * 更新密码接口
	 * @param callback
	 */
	public void updatePassword(LoginCallback callback) {
		// Saved before sending because ModifyPwdListener reads it when the reply arrives.
		this.callback = callback;
		String jsessionidSign = "user.json;jsessionid=";
		String funcCode="update_password";
		String[][] params = { { "password", Encode.MD5(loginPwdSetFragment.collectFormData().loginPwd).toLowerCase() }, { "old_password", Encode.MD5(oldPwdInput.getText().toString()).toLowerCase() }};
		ArrayList requestParams = HttpDataReqUtil.getReqPairs(jsessionidSign,funcCode, params);
		this.http.httpRequest(0, requestParams, true);
	}

	@Override
	protected void onBottomButtonClick() {
		bottomButtonListener.toNextStep();
	}

	public boolean validateForm() {
		boolean flag = true;
		flag &= CheckUtil.checkPassword(oldPwdInput, 1);
		// The && skips checkPasswordsMatch when the old password has already failed, so only the
		// first error is shown.
		flag = flag && loginPwdSetFragment.checkPasswordsMatch();

		if(!flag)
			return false;

		String currentPwd = oldPwdInput.getText().toString();
		String primaryPwd = loginPwdSetFragment.collectFormData().loginPwd;
		if (currentPwd != null && primaryPwd != null) {
			YQFLog.i("compare currentPwd with primaryPwd");
			// Rejects a new password equal to the old one: old "abc123" with new "abc123" shows
			// the toast and returns false.
			if (currentPwd.equals(primaryPwd)) {
				GlobalUtil.showToast(UmpAppliction.getInstance(),
						"新密码不能与当前密码一致");
			}
			flag &= !currentPwd.equals(primaryPwd);
		}

		return flag;
	}

	@Override
	public void onResume() {
		super.onResume();
		int pwdHint = R.string.new_login_pwd;
		int pwdConfirmHint = R.string.new_login_pwd_confirm;
		// 设置新密码输入框的提示字符串
		loginPwdSetFragment.getLoginPwdInput().setHint(pwdHint);
		loginPwdSetFragment.getLoginPwdConfirmInput().setHint(pwdConfirmHint);
	}
}
