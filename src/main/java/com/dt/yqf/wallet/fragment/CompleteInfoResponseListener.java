/*
 * Handles replies to CompleteInfoFragment's requests, parsing the JSON body and branching on the
 * fragment's requestCode. With ret_code 0 it either completes the profile update or turns
 * param_list into CompleteLocationInfoBean objects, caches them in the matching static
 * UmpAppliction list and opens the picker. Any other ret_code shows ret_msg in an alert, and a
 * JSON parse error is only logged.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.data.bean.CompleteLocationInfoBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.RegistSecondActivity;
import com.dt.yqf.wallet.UmpAppliction;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CompleteInfoResponseListener implements NetListener {
	private CompleteInfoFragment owner;

	CompleteInfoResponseListener(CompleteInfoFragment pageFragment) {
		owner = pageFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onRequestSuccess(QueuedRequest qr) {
		final String string = (String) qr.result;
		YQFLog.e("网络返回", string);
		ArrayList<CompleteLocationInfoBean> mapsList = new ArrayList<CompleteLocationInfoBean>();
		try {
			JSONObject object = new JSONObject(string);
			Map<String, String> map = CheckUtil.jsonToMap(object,
					new String[] { "ret_code", "ret_msg" });
			// Comparing the literal "0" first means a missing ret_code is treated as failure
			// instead of throwing.
			if ("0".equals(map.get("ret_code"))) {
				if (owner.requestCode == 30300) {
					// Outside registration a successful update shows a toast and leaves the page,
					// returning before any list parsing; within registration the activity's
					// onRegistSuccess is called.
					if (!(owner.activity instanceof RegistSecondActivity)) {
						GlobalUtil.showToast(owner.activity,
								"完善资料成功");
						owner.activity.onUpClicked();
						return;
					} else {
						((RegistSecondActivity) owner.activity)
								.onRegistSuccess();
					}
				}

				JSONArray array = object.getJSONArray("param_list");
				// Each item is read with the union of location and industry keys, so one bean type
				// carries whichever fields the reply includes.
				String[] mapKeys = new String[] { "city_id", "city_name",
						"industry_desc", "industry_id", "industry_name",
						"province_id", "province_name", "state" };
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Map<String, String> item = CheckUtil.jsonToMap(obj,
							mapKeys);
					CompleteLocationInfoBean locationInfoBean = new CompleteLocationInfoBean();
					locationInfoBean.fillDataFromMap(item);
					mapsList.add(locationInfoBean);
				}
				YQFLog.i("mapsList.size() == " + mapsList.size());
				switch (owner.requestCode) {
				case 30219: // 城市列表
					// An empty list is reported and not cached, so the next tap on that field
					// requests it again.
					if (mapsList.size() == 0) {
						GlobalUtil.showToast(
								owner.activity, "获取城市列表为空，请稍候重试");
					} else {
						// The cache gets a copy of mapsList, and the dialog shows only the cities
						// of the chosen province.
						UmpAppliction.cityList = new ArrayList<CompleteLocationInfoBean>(
								mapsList);
						owner.showPickerDialog(owner
								.filterCitiesByProvince(UmpAppliction.cityList));
					}
					break;
				case 30217: // 行业列表
					if (mapsList.size() == 0) {
						GlobalUtil.showToast(
								owner.activity, "获取行业列表为空，请稍候重试");
					} else {
						UmpAppliction.industryList = new ArrayList<CompleteLocationInfoBean>(
								mapsList);

						owner.showPickerDialog(UmpAppliction.industryList);
					}
					break;
				case 30218:
					if (mapsList.size() == 0) {
						GlobalUtil.showToast(
								owner.activity, "获取省份列表为空，请稍候重试");
					} else {
						UmpAppliction.provinceList = new ArrayList<CompleteLocationInfoBean>(
								mapsList);
						owner.showPickerDialog(UmpAppliction.provinceList);
					}
					break;
				default:
					break;
				}

			} else {
				GlobalUtil.alertDia(owner.activity, "提示",
						map.get("ret_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			YQFLog.i("json解析失败！");
		}
	}

	@Override
	public final void onRequestFailure(QueuedRequest qr) {

	}

}
