/*
 * Caches the six text views of one order row so MyOrderAdapter looks them up once per inflated
 * row.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.TextView;

final class MyOrderViewHolder {
	
	public TextView orderIdText;
	public TextView companyText;
	public TextView ownerText;
	public TextView amountText;
	public TextView earningsText;
	public TextView typeText;
}
