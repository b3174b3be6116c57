/*
 * Feeds the fragment's detailList to the lower ListView as label and value rows. It reads the list
 * through the fragment on each call, so callers edit detailList and then call
 * notifyDataSetChanged, as ProductDetailListener does.
 */
package com.dt.yqf.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.IndexDetailBean;

final class DownListAdapter extends BaseAdapter {

	private IndexDetailFragment fragment;
	
	DownListAdapter(IndexDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		return fragment.detailList.size();
	}

	@Override
	public Object getItem(int i) {
		return fragment.detailList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Reuses a recycled row's RowViewHolder from its tag, so findViewById runs only when a row
	 * view is first inflated.
	 */
	@Override
	public View getView(int i, View view, ViewGroup parent) {
		RowViewHolder holder = null;
		if(view==null){
			view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.index_down_list_item_view, null);
			holder = new RowViewHolder();
			holder.labelView = (TextView)view.findViewById(R.id.tv_left);
			holder.hintView = (TextView)view.findViewById(R.id.tv_right);
			view.setTag(holder);
		}else{
			holder = (RowViewHolder)view.getTag();
		}
		
		IndexDetailBean row = fragment.detailList.get(i);
		holder.labelView.setText(row.leftStr);
		holder.hintView.setText(row.rightStr);
		return view;
	}
	
}
