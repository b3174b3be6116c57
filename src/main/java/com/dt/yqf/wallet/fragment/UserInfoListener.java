/*
 * Handles a user-info reply. A ret_code of "0" fills a UserInfoBean from the listed keys and hands
 * it to the fragment's handleUserInfo; any other code shows ret_msg in an alert on the fragment's
 * activity, and unparsable JSON is only logged.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.data.bean.UserInfoBean;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoListener implements NetListener {
	private IndexDetailFragment fragment;

	UserInfoListener(IndexDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRequestSuccess(QueuedRequest request) {
		String result = (String) request.result;
		YQFLog.e("网络返回",result);
		UserInfoBean userInfo = new UserInfoBean();
		try {
			JSONObject jObject = new JSONObject(result);
			String[] keys = new String[]{"ret_code", "ret_msg", "account", "city_name", "email", "industry_name", "name", "pic_url", "province_name", "state", "account_id", "industry_id", "city_id", "province_id"};
			Map<String, String> map = CheckUtil.jsonToMap(jObject,keys);
			if("0".equals(map.get("ret_code"))){
				userInfo.fillDataFromMap(map);
				YQFLog.e("查询用户信息："+userInfo.toString());
				this.fragment.handleUserInfo(userInfo);
				
			}else{
				GlobalUtil.alertDia(this.fragment.activity,"提示",map.get("ret_msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			YQFLog.i("json解析失败！");
		}
	}

	/**
	 * A failed request does nothing here, so the screen gives no visible response.
	 */
	@Override
	public final void onRequestFailure(QueuedRequest request) {
		
	}

}
