/*
 * Shows a product-information request screen by hosting a single fragment in the container
 * R.id.fl_inflate_view. The static starter packs the product id into the launch intent. onCreate
 * reads that id back, creates an AskForInfoFragment with this activity as its listener, passes the
 * id on, and shows the fragment without a back-stack entry.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.wallet.fragment.AskForInfoFragment;
import com.dt.yqf.wallet.fragment.NextStepListener;

/** 
* @ClassName: AskForProductInfoActivity 
* @Description: 索要详细资料界面
*/
public class AskForProductInfoActivity extends BaseTitleActivity implements NextStepListener {

	private String productId;
	
	private Fragment currentFragment;
	public static void startAskForProductInfoActivity(Context context,String productId){
		Intent intent = new Intent(context, AskForProductInfoActivity.class);
		// The key "productId" must match the one read in onCreate, or the fragment receives null.
		intent.putExtra("productId", productId);
		context.startActivity(intent);
	}
	
	/**
	 * currentFragment is updated before the transaction runs. addToBackStack is called only when
	 * isBack is true, and it must come before the final commit().
	 */
	public void changeFragment(Fragment fragment,boolean isBack){
		currentFragment = fragment;
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.replace(R.id.fl_inflate_view, currentFragment);
		if(isBack){
			beginTransaction.addToBackStack(null);
		}
		beginTransaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_view);
		// getStringExtra returns null when the activity was started without this extra.
		productId = getIntent().getStringExtra("productId");
		AskForInfoFragment askForInfoFragment = new AskForInfoFragment(this);
		askForInfoFragment.productId = productId;
		// Passing false keeps this first fragment off the back stack, so a back press leaves the
		// activity instead of emptying the container.
		changeFragment(askForInfoFragment,false);
		setTitleText("索要详细资料");
	}

	/**
	 * Does nothing when called.
	 */
	@Override
	public void toNextStep() {
	}
}
