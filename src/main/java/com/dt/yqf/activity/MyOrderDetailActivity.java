/*
 * Shows one order's details through MyOrderDetailFragment; startMyOrderDetailActivity passes the
 * order id and product name as "orderId" and "productName" extras, and onCreate hands them to the
 * fragment as orderId and title.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dt.yqf.R;
import com.dt.yqf.wallet.fragment.MyOrderDetailFragment;

public class MyOrderDetailActivity extends BaseTitleActivity {

	private Fragment currentFragment;

	public static void startMyOrderDetailActivity(Context context,String orderId,String productName ) {
		Intent i = new Intent(context, MyOrderDetailActivity.class);
		i.putExtra("orderId", orderId);
		i.putExtra("productName", productName);
		context.startActivity(i);
	}

	
	/**
	 * Only withBack true adds the swap to the back stack; onCreate uses false for the first
	 * fragment.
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
		String orderId=null;
		String title = null;

		// Both values stay null when there is no intent or an extra is missing, and the fragment
		// receives them unchanged.
		if (getIntent()!=null) {
			orderId=getIntent().getStringExtra("orderId");
			title = getIntent().getStringExtra("productName");
		}
		MyOrderDetailFragment fragment =new MyOrderDetailFragment(this);
		fragment.orderId=orderId ;
		fragment.title = title;
		changeFragment(fragment, false);
	}
	
	
}
