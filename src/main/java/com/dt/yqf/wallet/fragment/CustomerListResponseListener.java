/*
 * Receives the customer list reply, closing the controller's wait dialog on success and failure
 * alike. With ret_code 0 it rebuilds customerList from order_name_list as IndexDetailBean rows and
 * notifies the adapter; a failed request shows a network error toast.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.data.bean.IndexDetailBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CustomerListResponseListener implements NetListener {
	private CustomerListFragment owner;

	CustomerListResponseListener(CustomerListFragment pageFragment) {
		owner = pageFragment;
	}

	@Override
	public final void onRequestSuccess(QueuedRequest qr) {
		owner.customerListController.closeWaiteDialog();
		final String string = (String) qr.result;
		YQFLog.e("网络返回", string);
		try {
			JSONObject object = new JSONObject(string);
			Map<String, String> map = CheckUtil.jsonToMap(object,
					new String[] { "ret_code", "ret_msg" });
			// Any other ret_code leaves the current rows as they are and shows nothing.
			if ("0".equals(map.get("ret_code"))) {
				JSONArray array = object.getJSONArray("order_name_list");
				String[] mapKeys = new String[] { "order_name", "total_amount" };
				// Clearing before refilling keeps a repeated onStart from duplicating rows.
				owner.customerList.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Map<String, String> item = CheckUtil.jsonToMap(obj,
							mapKeys);
					String leftStr = item.get("order_name");
					// A row is the order name, the amount with 万元 appended (12 becomes 12万元), and
					// a fixed 查看 label.
					String midStr = item.get("total_amount")+"万元";
					owner.customerList.add(new IndexDetailBean(leftStr, midStr,"查看"));
				}
				owner.listAdapter.notifyDataSetChanged();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onRequestFailure(QueuedRequest qr) {
		owner.customerListController.closeWaiteDialog();
		Toast.makeText(owner.getActivity(), "网络异常", Toast.LENGTH_LONG).show();
	}

}
