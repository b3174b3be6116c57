/*
 * Shows FindPwdFirstFragment under the title 找回密码 and drives what follows it. toNextStep checks
 * the fragment's input and hands a FindPwdCheckCallback to setUserNameInfo. startMobileCodeNetReq
 * sends send_sms_code_mobile with the presenter's account and type 2, the same type
 * FindPwdActivity gives its SMS fragment. Replies go to netListener.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.FindPwdFirstFragment;
import com.dt.yqf.wallet.fragment.NextStepListener;

import java.util.ArrayList;

public class FindPwdFirstActivity extends BaseTitleActivity implements NextStepListener
{
	private FindPwdFirstFragment findPwdFirstFragment;

	protected UmpHttpController httpController;

	private static final String HAS_AGREEMENT = "1";
	private static final String HAS_PAY_PWD = "1";
	private static final String REAL_NAME = "1";
	private static final String NO_HAS_AGREEMENT = "0";
	private static final String NO_HAS_PAY_PWD = "0";

	private static final String NO_REAL_NAME = "0";
	private static final int REQUESTID_GETMOBILECODE = 11;

	Fragment currentFragment;
	/**
	 * Built with this activity when the instance is created and reused by every controller made in
	 * startMobileCodeNetReq.
	 */
	private NetListener netListener = new FindPwdNetListener(this);

	private void initView() {
		findPwdFirstFragment = new FindPwdFirstFragment();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.fl_inflate_view, findPwdFirstFragment);
		fragmentTransaction.commit();
		GlobalUtil.hideSoftInput2(this);
		// 设置当前显示的Fragment
		currentFragment = findPwdFirstFragment;
		setTitleText("找回密码");
	}

	public static void startFindPwdFirstActivity(Context context) {
		Intent intent = new Intent(context, FindPwdFirstActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void startMobileCodeNetReq() {
		YQFLog.e("startMobileCodeNetReq");
		// Needs currentFragment to be the FindPwdFirstFragment set in initView, so this may run
		// only after onCreate.
		String phoneNumber = ((FindPwdFirstFragment) currentFragment)
				.getPresenter().account;
		YQFLog.e("mobileId:" + phoneNumber);
		String funname = "send_sms_code_mobile";
		String server = "other.json;jsessionid=";

		String pairs[][] = new String[][] { { "account", phoneNumber },
				{ "type", "2" } };
		ArrayList reqPairs = HttpDataReqUtil.getReqPairs(server,
				funname, pairs);
		// Each call makes a new controller that replaces the field, while netListener stays
		// shared.
		httpController = new UmpHttpController(this, netListener);
		httpController.httpRequest(REQUESTID_GETMOBILECODE, reqPairs, false);
	}

	//下一步
	@Override
	public void toNextStep() {
		// Only valid FindPwdFirstFragment input moves forward. Any other fragment, or failed
		// validation, is only logged.
		if (currentFragment instanceof FindPwdFirstFragment) {
            if (((FindPwdFirstFragment) currentFragment).hasValidInput()) {
                    ((FindPwdFirstFragment) currentFragment)
                                    .setUserNameInfo(new FindPwdCheckCallback(this));
            } else {
                    YQFLog.i("FindPwdFirstFragment:校验数据不成功");
            }
		} else {
                YQFLog.i("当前显示的界面不是FindPwdFirstFragment");
		}
	}
}
