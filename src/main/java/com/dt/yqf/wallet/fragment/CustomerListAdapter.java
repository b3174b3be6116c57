/*
 * Adapts CustomerListFragment's customerList to rows with three text columns. It reads the
 * fragment's list directly on every call, so a refill followed by notifyDataSetChanged is enough
 * to redraw.
 */
package com.dt.yqf.wallet.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.IndexDetailBean;

final class CustomerListAdapter extends BaseAdapter {
	private CustomerListFragment owner;
	public final Object getItem(int position) {
		return owner.customerList.get(position);
	}
	public final int getCount() {
		return owner.customerList.size();
	}
	public final long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		// New rows are inflated once and their text views cached in a ViewHolder tag; recycled
		// rows reuse that holder and only get new text, which is why the red right-column color is
		// set only at creation.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.getActivity()).inflate(
					R.layout.index_up_list_item_view, null);
			holder = new ViewHolder();
			holder.leftView = (TextView) convertView.findViewById(R.id.tv_left);
			holder.midView = (TextView) convertView.findViewById(R.id.tv_mid);
			holder.rightView = (TextView) convertView
					.findViewById(R.id.tv_right);
			holder.rightView.setTextColor(Color.rgb(235, 80, 71));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IndexDetailBean customer = (IndexDetailBean) getItem(position);
		holder.leftView.setText(customer.leftStr);
		holder.midView.setText(customer.midStr);
		holder.rightView.setText(customer.rightStr);

		return convertView;
	}

	CustomerListAdapter(CustomerListFragment pageFragment) {
		owner = pageFragment;
	}

}
