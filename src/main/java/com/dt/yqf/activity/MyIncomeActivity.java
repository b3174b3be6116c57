/*
 * Hosts MyEarningsFragment in the fl_inflate_view container under the income title;
 * startMyIncomeActivity opens it without extras.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.wallet.fragment.MyEarningsFragment;

public class MyIncomeActivity extends BaseTitleActivity {

	private Fragment currentFragment;
	
	private void initView() {
		setTitleText("我的收入");

	}

	public static void startMyIncomeActivity(Context context) {
		Intent i = new Intent(context, MyIncomeActivity.class);
		context.startActivity(i);
	}

	/**
	 * Replaces the fragment in fl_inflate_view; onCreate passes withBack false, so the first
	 * fragment is never on the back stack and Back cannot pop it and leave the container empty.
	 */
	public void changeFragment(Fragment targetFragment, boolean withBack) {
		currentFragment = targetFragment;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.fl_inflate_view, currentFragment);
		if (withBack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		setTitleText("我的收入");
		changeFragment(new MyEarningsFragment(), false);
	}
	
	
}
