/*
 * Shows the user's personal data in PersonalDataFragment and, from the right-hand menu item,
 * switches to CompleteInfoFragment to complete the information. The "needBack" extra from
 * startPersonalDataActivity is stored in the public needBack field before the fragment is built
 * with this activity, so the field is already set when that constructor runs.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.dt.yqf.R;
import com.dt.yqf.wallet.fragment.CompleteInfoFragment;
import com.dt.yqf.wallet.fragment.NextStepListener;
import com.dt.yqf.wallet.fragment.PersonalDataFragment;

public class PersonalDataActivity extends BaseTitleActivity implements NextStepListener {

	private Fragment currentFragment;
	/**
	 * Kept so onRightCloseClicked can pass its userInfo to the next fragment.
	 */
	private PersonalDataFragment indexFragment;
	public boolean needBack=false;

	private void initView() {
		setTitleText("个人资料");

	}

	public static void startPersonalDataActivity(Context context,boolean needBack) {
		Intent i = new Intent(context, PersonalDataActivity.class);
		i.putExtra("needBack", needBack);
		context.startActivity(i);
	}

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
		needBack=getIntent().getBooleanExtra("needBack", false);
		setContentView(R.layout.activity_base_view);
		setTitleText("个人资料");
		indexFragment = new PersonalDataFragment(this);

		changeFragment(indexFragment, false);
	}

	@Override
	public void toNextStep() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean flag;
		// isNeedRightCloseItem returns true in this class, so the menu is always inflated and
		// shown.
		if (isNeedRightCloseItem()) {
			getMenuInflater().inflate(R.menu.menu_right_finish_detail, menu);
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public boolean isNeedRightCloseItem() {
		return true;
	}
	
	@Override
	public void onRightCloseClicked() {
		CompleteInfoFragment fragment=new CompleteInfoFragment(this);
		fragment.userInfo=indexFragment.userInfo;
		// Added with withBack true, so Back returns to the personal-data fragment; userInfo is
		// read from indexFragment at the moment of the click.
		changeFragment(fragment, true);
	}
}
