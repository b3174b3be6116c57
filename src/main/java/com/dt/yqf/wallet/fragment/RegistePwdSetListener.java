/*
 * Handles the reply to request 95. A ret_code of "0000" moves the fragment to its next step, and
 * any other code shows ret_msg in a toast. Other request ids and failed requests change nothing.
 */
package com.dt.yqf.wallet.fragment;

import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataRecUtil;

import java.util.Map;

final class RegistePwdSetListener implements NetListener{
	private RegistePwdSetInputFragment fragment;
	RegistePwdSetListener(RegistePwdSetInputFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onRequestFailure(QueuedRequest request) {
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		int requestId=request.requestId;
		String result=(String)request.result;
		// The reply map comes from HttpDataRecUtil, and ret_code and ret_msg are the only keys
		// read from it.
		Map<String, String>resultMap=HttpDataRecUtil.jsonDataToMap(result);
		switch(requestId){
		// 设置注册密码
		case 95:
			if ("0000".equals(resultMap.get("ret_code"))) {
				fragment.nextFragment();
			}else {
				GlobalUtil.showToast(fragment.getActivity(), resultMap.get("ret_msg"));
			}

			break;
		default:
			break;
		
		}
	}

}
