/*
 * Runs the change-login-password screen. onCreate shows a ModifyPwdFragment, and toNextStep, the
 * NextStepListener callback, acts on whichever fragment is current. On the form fragment it
 * validates the input and, if it is valid, sends the update with a ModifyPwdCallback holding this
 * activity. On the success fragment it finishes the activity.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.wallet.fragment.ModifyPwdFragment;
import com.dt.yqf.wallet.fragment.NextStepListener;
import com.dt.yqf.wallet.fragment.PwdModifySuccessFragment;

/**
 * U付包中修改登录密码Activity
 * 
 */
public class ModifyLoginPwdActivity extends BaseTitleActivity implements NextStepListener {
	private ModifyPwdFragment modifyLoginPwdFragment;
	PwdModifySuccessFragment modifyPwdSuccessFragment;
	private Fragment currentInputFragment;

	/**
	 * Hides the soft keyboard first so it does not stay over the new fragment, and resets the
	 * title on every switch. No back-stack entry is added, so the fragment back stack never leads
	 * back to the previous form.
	 */
	final void changeFragment(Fragment frg) {
		GlobalUtil.hideSoftInput(ModifyLoginPwdActivity.this);
		currentInputFragment = frg;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.fl_inflate_view, currentInputFragment);
		fragmentTransaction.commit();
		setTitleText("修改登录密码");
	}

	private void initView() {
		modifyLoginPwdFragment = new ModifyPwdFragment();
		changeFragment(modifyLoginPwdFragment);
	}

	/**
	 * 启动U付包中修改登录密码Activity
	 * 
	 * @param context
	 */
	public static void startModifyLoginPwdActivity(Context context) {
		context.startActivity(new Intent(context,
				ModifyLoginPwdActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		initView();
	}

	@Override
	public void toNextStep() {
		if (currentInputFragment instanceof ModifyPwdFragment) {
			if (((ModifyPwdFragment) currentInputFragment).validateForm()) {
				UserManager.getInstantce().getLoginName();
				((ModifyPwdFragment) currentInputFragment)
						.updatePassword(new ModifyPwdCallback(this));
			}
		} else if (currentInputFragment instanceof PwdModifySuccessFragment) {
			finish();
		}
	}
}
