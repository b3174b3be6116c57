/*
 * List adapter for the order detail timeline: each detail bean becomes a row with a split date, a
 * dot and a description, and the list is padded with blank rows up to eight. MyOrderDetailFragment
 * supplies the list and the activity used for inflation.
 */
package com.dt.yqf.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.MyOrderDetailBean;

import java.util.ArrayList;

final class OrderDetailAdapter extends BaseAdapter {

	private ArrayList details;
	private MyOrderDetailFragment fragment;

	
	public OrderDetailAdapter(MyOrderDetailFragment fragment, ArrayList list) {
		this.fragment = fragment;
		details = list;
	}
	
	
	/**
	 * A null list is ignored and the previous details stay shown.
	 */
	public final void setDetails(ArrayList list) {
		if(list!=null) {
			this.details = list;
		}
	}

	@Override
	public final int getCount() {
		// Reports at least eight rows: with 3 details it returns 8, five of them blank padding,
		// and with 12 it returns 12.
		return details.size()>=8?details.size():8;
	}

	@Override
	public final Object getItem(int position) {
		// Only positions below details.size() hold a bean; a padding position throws here.
		return details.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		OrderDetailViewHolder viewHolder;
		
		if(convertView==null) {

			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listview_item_my_order_detail,null);
			viewHolder = new OrderDetailViewHolder();
			viewHolder.leftUpText = (TextView) convertView.findViewById(R.id.tv_left_up);
			viewHolder.leftDownText = (TextView) convertView.findViewById(R.id.tv_left_down);
			viewHolder.stateDesc = (TextView) convertView.findViewById(R.id.tv_state_desc);
			viewHolder.redDotLayout = (RelativeLayout) convertView.findViewById(R.id.rl_middle_red_dot);
			viewHolder.dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_left_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderDetailViewHolder) convertView.getTag();
		}
		
		// Rows are recycled between real and padding positions, so each branch must set the
		// visibility of all three views again; padding rows use INVISIBLE so they keep their space
		// while showing nothing.
		if(position < details.size()) {
			
			//用来显示数据
			//将数据填充至layout
			viewHolder.dateLayout.setVisibility(View.VISIBLE);
			viewHolder.redDotLayout.setVisibility(View.VISIBLE);
			viewHolder.stateDesc.setVisibility(View.VISIBLE);
			
			// intime must be non-null, since indexOf and substring below are called on it.
			MyOrderDetailBean bean = (MyOrderDetailBean) details.get(position);
			
			//日期小标题

			String title = bean.intime;
			
			// With no "年" in intime, indexOf gives -1, so splitIndex is 0: the upper text is empty and
			// the lower text is the whole string. "YYYY年MM月DD日" splits into "YYYY年" and "MM月DD日".
			int splitIndex = title.indexOf("年") + 1;
			
			viewHolder.leftUpText.setText(title.substring(0, splitIndex));
			viewHolder.leftDownText.setText(title.substring(splitIndex));
			
			//正文内容
			viewHolder.stateDesc.setText(bean.dealDesc);
			// Only the last real row gets the closing background; the else branch also matters
			// because a recycled row may carry the last-row background.
			if(position==details.size()-1) {
				viewHolder.stateDesc.setBackgroundResource(R.drawable.my_order_detail_last_bg);
			}else {
				viewHolder.stateDesc.setBackgroundResource(R.drawable.my_order_detail_not_last_bg);
			}
		} else {
			
			//流出空行
			viewHolder.dateLayout.setVisibility(View.INVISIBLE);
			viewHolder.redDotLayout.setVisibility(View.INVISIBLE);
			viewHolder.stateDesc.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
