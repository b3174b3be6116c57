/*
 * Opens the order page for the customer row tapped in CustomerListFragment's list.
 */
package com.dt.yqf.wallet.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dt.yqf.activity.MyOrderActivity;
import com.dt.yqf.data.bean.IndexDetailBean;
import com.dt.yqf.util.YQFLog;

final class CustomerItemClickListener implements AdapterView.OnItemClickListener {
	private CustomerListFragment owner;

	CustomerItemClickListener(CustomerListFragment pageFragment) {
		owner = pageFragment;
	}

	@Override
	public final void onItemClick(AdapterView listView, View itemView,
			int position, long id) {
		Log.e("www", "onItemClick:" + position + "," + id);
		// position 0 is the list header
		if (position > 0) {
			// Subtracting one turns list positions into customerList indexes: tapping position 3
			// opens the customer at index 2, passing its leftStr, the order_name from the list
			// reply, with an empty second argument.
			YQFLog.e("onItemClick:" + (position - 1));
			IndexDetailBean customer = (IndexDetailBean) owner.customerList
					.get(position - 1);
			YQFLog.e("bean.leftStr:" + customer.leftStr);
			MyOrderActivity.startMyOrderActivity(owner.getActivity(),
					customer.leftStr, "");
		}
	}

}
