/*
 * Receives the search reply for SearchActivity, and every callback first closes the wait dialog of
 * activity.httpController. On success it parses the JSON and compares ret_code with
 * RETCODE_SUCCESS. It then turns each product_list entry into a PDetailBean through
 * CheckUtil.jsonToMap and fillFromMap, and passes the list to updateUI. Any other code shows
 * ret_msg in an alert, while a session timeout or a failure only shows a network-error toast.
 */
package com.dt.yqf.activity;

import android.support.v4.app.CheckUtil;
import android.widget.Toast;

import com.dt.yqf.data.UmpConstants;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.SessionTimeoutListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchRequestListener implements SessionTimeoutListener{
	
	private SearchActivity activity;
	
	SearchRequestListener(SearchActivity activity){
		this.activity=activity;
	}


	@Override
	public final void onSessionTimeout(QueuedRequest request) {
		activity.httpController.closeWaiteDialog();
		Toast.makeText(activity, "网络异常", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onRequestFailure(QueuedRequest request) {
		activity.httpController.closeWaiteDialog();
		Toast.makeText(activity, "网络异常", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onRequestSuccess(QueuedRequest request) {
		activity.httpController.closeWaiteDialog();
		final String value = (String) request.result;
		YQFLog.e("网络返回", value);
		ArrayList<PDetailBean> resultDatalist = new ArrayList<PDetailBean>();
		try {
			JSONObject jObject = new JSONObject(value);
			// Only these two top-level fields go into the map; product_list is read straight from
			// the JSONObject.
			final String[] keys = { UmpConstants.RETCODE, UmpConstants.RETMSG };
			Map<String, String> map = CheckUtil.jsonToMap(jObject, keys);
			if (UmpConstants.RETCODE_SUCCESS.equals(map.get(UmpConstants.RETCODE))) {
				// getJSONArray throws JSONException if product_list is absent, which lands in the
				// catch below and shows the toast.
				JSONArray jArray = jObject.getJSONArray("product_list");
				final String itemKeys[] = { "total_amount", "product_id", "product_rate", "min_income", "min_income",
						"product_name", "product_desc", "product_term", "min_reward", "product_type_id", "min_amount",
						"product_tag_ids" };
				YQFLog.i("jArray.length() == " + jArray.length());
				// Entries are added in the order the server sent them, so updateUI receives them
				// in that order.
				for (int i = 0; i < jArray.length(); i++) {
					Map<String, String> mapItem = CheckUtil.jsonToMap(jArray.getJSONObject(i), itemKeys);
					PDetailBean bean = new PDetailBean();
					bean.fillFromMap(mapItem);
					resultDatalist.add(bean);
				}
				YQFLog.e("查询产品列表：" + resultDatalist.size() + "-->" + resultDatalist.toString());

				activity.updateUI(resultDatalist);
			} else {
				GlobalUtil.alertDia(activity, "提示", map.get(UmpConstants.RETMSG));
			}
		} catch (JSONException e) {
			// On a parse error the user is told, and the earlier results stay.
			e.printStackTrace();
			Toast.makeText(activity, "网络异常", Toast.LENGTH_LONG).show();
		}
	}

}
