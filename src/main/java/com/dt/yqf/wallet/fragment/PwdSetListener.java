/*
 * Passes the reply to request 9130 from LoginPwdSetInputFragment to that fragment's callback.
 * Success here is the code "0000", not "0", and the body is parsed with
 * HttpDataRecUtil.jsonDataToMap. A network failure reports a network error, and other ids are
 * ignored.
 */
package com.dt.yqf.wallet.fragment;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.HttpDataRecUtil;

import java.util.Map;

final class PwdSetListener implements NetListener{

	private LoginPwdSetInputFragment fragment;
	

	PwdSetListener(LoginPwdSetInputFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		String result=(String) request.result;
		
		Map map = HttpDataRecUtil.jsonDataToMap(result);
		switch (request.requestId) {
		case 9130:
			if ("0000".equals(map.get("ret_code"))) {//修改成功
				fragment.callback.onLoginSuccess();
			}else {//修改失败
				fragment.callback.onLoginFailure((String)map.get("ret_msg"));
			}
			break;

		default:
			break;
		}
		
		
	}

	@Override
	public void onRequestFailure(QueuedRequest request) {
		fragment.callback.onLoginFailure("网络异常");
	}

}
