/*
 * Hosts RecommendRewardFragment in the fl_inflate_view container under the reward title;
 * startRecommendRewardActivity opens it without extras.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.wallet.fragment.RecommendRewardFragment;

public class RecommendRewardActivity extends BaseTitleActivity {

	private Fragment currentFragment;

	private void initView() {
		setTitleText("推荐奖励");

	}

	public static void startRecommendRewardActivity(Context context) {
		Intent i = new Intent(context, RecommendRewardActivity.class);
		context.startActivity(i);
	}

	/**
	 * Swaps the fragment in fl_inflate_view and records it in currentFragment; withBack true adds
	 * the change to the back stack, while onCreate passes false so Back never pops the first
	 * fragment and leaves the container empty.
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
		setTitleText("推荐奖励");
		changeFragment(new RecommendRewardFragment(), false);
	}
}
