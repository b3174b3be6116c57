/*
 * Shows customers with their total amounts under a fixed header and opens a customer's orders on
 * tap. Each onStart builds a new UmpHttpController and requests order_name_list, and
 * CustomerListResponseListener then replaces customerList and refreshes listAdapter. The adapter,
 * click listener and response listener all read customerList straight from this fragment.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.IndexDetailBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;
import java.util.List;

public final class CustomerListFragment extends BaseInputFragment implements
		View.OnClickListener {

	/**
	 * Created in createView, before the request in onStart can fill it; shared by the adapter,
	 * click listener and response listener.
	 */
	List customerList;
	BaseAdapter listAdapter = new CustomerListAdapter(this);
	protected UmpHttpController customerListController;

	@Override
	public final ListPresenter collectFormData() {
		return null;
	}

	@Override
	public final NetListener createNetListener() {
		return null;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final boolean validateInput() {
		return false;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_customer_list,
				container, false);
		ListView customerListView = (ListView) rootView
				.findViewById(R.id.lv_customer_list);
		customerList = new ArrayList<IndexDetailBean>();
		View headView = View.inflate(getActivity(),
				R.layout.fragment_customer_list_head_view, null);
		// The header still occupies position 0 in the ListView, which is why the click listener
		// subtracts one to reach a customerList index.
		headView.setEnabled(false);
		customerListView.addHeaderView(headView);
		customerListView.setAdapter(listAdapter);
		customerListView.setOnItemClickListener(new CustomerItemClickListener(
				this));
		return rootView;
	}


	@Override
	public final void onClick(View v) {

	}

	@Override
	public final void onStart() {
		super.onStart();
		// 客户列表请求
		YQFLog.e("startCustomerListReq");
		FragmentActivity act = getActivity();
		YQFLog.e("act-->"+act);
		// A fresh controller per onStart, kept in a field so the response listener can close its
		// wait dialog.
		customerListController = new UmpHttpController(act, null);
		customerListController.setNetListener(new CustomerListResponseListener(this));
		ArrayList reqPairs = HttpDataReqUtil.getReqPairs("order.json;jsessionid=",
				"order_name_list", new String[][] { { "param", "b" } });
		customerListController.httpRequest(10, reqPairs, true);
	}

}
