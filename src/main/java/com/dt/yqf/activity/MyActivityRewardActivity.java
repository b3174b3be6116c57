/*
 * Hosts MyActivityRewardFragment in the fl_inflate_view container of the shared base layout, under
 * the title set in onCreate; startMyActivityRewardActivity opens it without extras.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.wallet.fragment.MyActivityRewardFragment;

public class MyActivityRewardActivity extends BaseTitleActivity {

	private Fragment currentFragment;

	private void initView() {
		setTitleText("活动奖励");

	}

	public static void startMyActivityRewardActivity(Context context) {
		Intent i = new Intent(context, MyActivityRewardActivity.class);
		context.startActivity(i);
	}

	/**
	 * Swaps the container's fragment and records it in currentFragment; only withBack true lets
	 * Back return to the replaced fragment, and commit() schedules the swap rather than running it
	 * at once.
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
		changeFragment(new MyActivityRewardFragment(), false);
		setTitleText("活动奖励");
	}

}
