/*
 * Hosts the customer list under the title 我的客户 inside fl_inflate_view of activity_base_view. Other
 * code can swap that container's fragment through changeFragment.
 */
package com.dt.yqf.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.wallet.fragment.CustomerListFragment;

public class CustomerActivity extends BaseTitleActivity
{
	private void initView() {
		setTitleText("我的客户");
		changeFragment(new CustomerListFragment(), false);
	}

	public static void startCustomerActivity(Context context) {
		Intent intent = new Intent(context, CustomerActivity.class);
		context.startActivity(intent);
	}
	
	private Fragment currentFragment;
	/**
	 * Replaces whatever is in fl_inflate_view and records the new fragment in currentFragment.
	 * With isCache true the swap goes on the back stack, so Back restores the previous fragment.
	 * initView passes false, so Back from the first list leaves the activity.
	 */
	public void changeFragment(Fragment fragment, boolean isCache) {
		currentFragment = fragment;
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fl_inflate_view, currentFragment);
		if (isCache) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		initView();
	}
}
