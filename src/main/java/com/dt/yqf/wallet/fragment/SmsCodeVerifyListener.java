/*
 * NetListener that only handles request id 9511. It maps the reply's ret_code to the callback: "0"
 * goes to onVerifySuccess, "103" goes to onLoginSuccess, and any other code goes to onLoginFailure
 * with ret_msg. Any other request id, and every network failure, is ignored.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmsCodeVerifyListener implements NetListener {
	/**
	 * setCallback must be called before a 9511 reply arrives; every branch of that case calls it
	 * without a null check.
	 */
	private SmsCodeVerifyCallback callback = null;
	public final void setCallback(SmsCodeVerifyCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onRequestSuccess(QueuedRequest request) {
		String retStr = (String) request.result;
		YQFLog.e(retStr);
		int requestId = request.requestId;
		
		Map<String, String> retMap = null;
		switch(requestId){
	        case 9511:
				try {
					retMap = CheckUtil.jsonToMap(new JSONObject(retStr), new String[] {"ret_code", "ret_msg" });
				} catch (JSONException e) {
					e.printStackTrace();
					// Invalid JSON is reported as a network error ("网络异常"), and the break skips
					// the ret_code handling.
					callback.onLoginFailure("网络异常");
					break;
				}
										
				String retCode = retMap.get("ret_code");
				if("0".equals(retCode)){
					callback.onVerifySuccess();
				}else if("103".equals(retCode)){
					callback.onLoginSuccess();
				} else{
					
					callback.onLoginFailure(retMap.get("ret_msg"));
				}
				break;
	    }
	}

	@Override
    public void onRequestFailure(QueuedRequest request) {
	    
	}
}
