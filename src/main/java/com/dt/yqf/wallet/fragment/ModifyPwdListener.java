/*
 * Routes the reply to the "update_password" request (id 0) from ModifyPwdFragment to the
 * LoginCallback that updatePassword stored. A body that does not parse reports a network error, a
 * "ret_code" of "0" counts as success, and any other code passes "ret_msg" on. Other request ids
 * and network failures produce no callback.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ModifyPwdListener implements NetListener {
	private ModifyPwdFragment fragment;

	ModifyPwdListener(ModifyPwdFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		switch (request.requestId) {
			case 0: {
				String result = (String) request.result;

				YQFLog.e(result);

				Map<String, String> dataResult = null;
				try {
					JSONObject jsonObj = new JSONObject(result);
					dataResult = CheckUtil.jsonToMap(jsonObj,
							new String[]{"ret_code", "ret_msg"});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (dataResult == null) {
					fragment.callback.onLoginFailure("网络异常");
					break;
				}
				// Compared with the string "0", the same success code the login replies use.
				if ("0".equals(dataResult.get("ret_code"))) {
					fragment.callback.onLoginSuccess();
				} else {
					fragment.callback.onLoginFailure(dataResult.get("ret_msg"));
				}
				}
				break;
		}
	}

	@Override
	public void onRequestFailure(QueuedRequest paramQueuedRequest) {
	}

}
