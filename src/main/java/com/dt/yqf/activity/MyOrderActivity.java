/*
 * Lists the user's orders through MyOrderFragment in the fl_inflate_view container. One starter
 * opens it plainly, and the other also passes an order name and a state under "order_name" and
 * "state", which onCreate copies onto the fragment.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.fragment.MyOrderFragment;

public class MyOrderActivity extends BaseTitleActivity {

	private Fragment currentFragment;

	private void initView() {
		setTitleText("我的订单");

	}

	public static void startMyOrderActivity(Context context) {
		Intent i = new Intent(context, MyOrderActivity.class);
		context.startActivity(i);
	}

	public static void startMyOrderActivity(Context context,String orderName,String state) {
		YQFLog.e("startMyOrderActivity:"+orderName);
		Intent i = new Intent(context, MyOrderActivity.class);
		i.putExtra("order_name", orderName);
		i.putExtra("state", state);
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
		setContentView(R.layout.activity_base_view);
		setTitleText("我的订单");
		MyOrderFragment orderFragment=new MyOrderFragment();
		// Both fields are set before the fragment is committed; with the plain starter the extras
		// are absent and both stay null.
		orderFragment.orderName=getIntent().getStringExtra("order_name");
		orderFragment.selectedState=getIntent().getStringExtra("state");
		changeFragment(orderFragment, false);
	}
	
	
}
