/*
 * Feeds productList to the upper ListView as range, expected income and reward columns. The reward
 * column is shown only to logged-in users; others see a prompt that opens the login page. Login
 * state is read on every getView, so rows change on the next redraw.
 */
package com.dt.yqf.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.IndexDetailBean;

final class UpListAdapter extends BaseAdapter {
	private IndexDetailFragment fragment;
	
	UpListAdapter(IndexDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		return fragment.productList.size();
	}

	@Override
	public Object getItem(int i) {
		return fragment.productList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		RowViewHolder holder = null;
		if(view==null){
			view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.index_up_list_item_view, null);
			holder = new RowViewHolder();
			holder.labelView = (TextView)view.findViewById(R.id.tv_left);
			holder.valueView = (TextView)view.findViewById(R.id.tv_mid);
			holder.hintView = (TextView)view.findViewById(R.id.tv_right);
			holder.statusView = (TextView)view.findViewById(R.id.btn_right);
			// One LoginClickListener per inflated row, kept in the holder and reused when the row
			// is recycled.
			holder.loginListener = new LoginClickListener(fragment);
			view.setTag(holder);
		}else{
			holder = (RowViewHolder)view.getTag();
		}
		
		IndexDetailBean bean = fragment.productList.get(i);
		holder.labelView.setText(bean.leftStr);
		holder.valueView.setText(bean.midStr);
		
		// Both branches set each view's visibility, since a recycled row may come from the other
		// login state.
		if(UserManager.getInstantce().isLogin()){
			holder.hintView.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.GONE);
			holder.hintView.setText(bean.rightStr);
		}else{
			holder.hintView.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText("登录可见");
			holder.statusView.setOnClickListener(holder.loginListener);
		}
		
		return view;
	}

}
