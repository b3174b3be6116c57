/*
 * List adapter for the order list screen: it shows one row per order bean from its current list,
 * reusing rows through MyOrderViewHolder. MyOrderFragment swaps the list with setOrders when the
 * user changes tab or data arrives, then must call notifyDataSetChanged for the list to redraw.
 * Each row's state label comes from the fragment's state-to-text mapping.
 */
package com.dt.yqf.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.MyOrderBean;

import java.util.ArrayList;

final class MyOrderAdapter extends BaseAdapter {

	private ArrayList orders = null;
	private MyOrderFragment fragment;

	
	public MyOrderAdapter(MyOrderFragment fragment, ArrayList list) {
		this.fragment = fragment;
		orders = list;
	}
	
	
	/**
	 * A null list is ignored and the previous list stays, so callers can pass the fragment's
	 * not-yet-loaded fields without clearing the screen.
	 */
	public final void setOrders(ArrayList list) {
		if(list!=null) {
			this.orders = list;
		}
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		MyOrderViewHolder viewHolder;
		
		// Inflation and findViewById run only for a new row; recycled rows bring their holder back
		// through the view tag.
		if(convertView==null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.my_order__list_item_view,null);
			viewHolder = new MyOrderViewHolder();
			viewHolder.orderIdText = (TextView) convertView.findViewById(R.id.tv_order_id);
			viewHolder.companyText = (TextView) convertView.findViewById(R.id.tv_order_company);
			viewHolder.ownerText = (TextView) convertView.findViewById(R.id.tv_order_owner);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.tv_order_amt);
			viewHolder.earningsText = (TextView) convertView.findViewById(R.id.tv_already_pay_earnings);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_order_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyOrderViewHolder) convertView.getTag();
		}
		
		//用来显示数据
		//将数据填充至layout
		
		MyOrderBean bean = (MyOrderBean) orders.get(position);
		viewHolder.orderIdText.setText(bean.orderId);
		viewHolder.companyText.setText(bean.productName);
		viewHolder.ownerText.setText(bean.orderName);
		viewHolder.amountText.setText(bean.orderAmount);
		viewHolder.earningsText.setText(bean.rewardAmount);
		viewHolder.typeText.setText(fragment.getMyOrderTypeByState(bean.state));
		
		return convertView;
	}
	

}
