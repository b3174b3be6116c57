/*
 * Handles the reply to the login request that LoginInputFragment.requestLogin sends with id 0. It
 * reads the username and password back from the form and parses the JSON body. On a "ret_code" of
 * "0" it records the session and account in UserManager, saves the last user name, binds the push
 * alias and calls the stored LoginCallback. Any other code reports "ret_msg", and a body that does
 * not parse reports a network error.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.support.v4.app.CheckUtil;
import android.util.Log;

import com.dt.yqf.data.UserManager;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.model.ListPresenter;
import com.igexin.sdk.PushManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginRequestListener implements NetListener {

private LoginInputFragment fragment;
	
	
	
	LoginRequestListener(LoginInputFragment fragment) {
		super();
		this.fragment = fragment;
	}



	@Override
	public void onRequestFailure(QueuedRequest request) {}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		// The form is read when the reply arrives, so edits made while the request was in flight
		// change the name and password that get stored.
		ListPresenter presenter = fragment.collectFormData();
		
		final Activity activity=fragment.getActivity();
		final String loginName=presenter.username;
		String loginPwd=presenter.password;
		
		final LoginCallback callback=fragment.callback;

		String result=(String) request.result;

		YQFLog.e(result);
		
		switch (request.requestId) {
		case 0: {
			Map<String, String> dataResult = null;
			try {
				JSONObject jsonObj = new JSONObject(result);
				dataResult = CheckUtil.jsonToMap(jsonObj,
						new String[] { "ret_code", "ret_msg", "account",
								"account_id", "jsessionid" });
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A null map means the body did not parse as JSON or jsonToMap returned nothing; the
			// user sees a network error.
			if (dataResult == null) {
				YQFLog.i("未从报文中解析出返回码及其它相关信息");
				callback.onLoginFailure("网络异常");
				break;
			}
			String ret_code = dataResult.get("ret_code");
			String userId = dataResult.get("account_id");
			String ret_msg = dataResult.get("ret_msg");
			String accountName = dataResult.get("account");
			String jsessionid = dataResult.get("jsessionid");
			
			YQFLog.i("dataResult:" + dataResult);
			if ("0".equals(dataResult.get("ret_code"))) {

				
				//登录账号与上次不同时清除用户信息
				String lastLoginName = UserManager
						.getInstantce().getLoginName();
				// lastLoginName is read before clearUserInfo runs. Switching accounts therefore
				// wipes the stored info first, while the previous name is still recorded by
				// setLastOtherLoginName.
				if (!loginName.equals(lastLoginName)){
					UserManager.clearUserInfo();
				}
				
				UserManager.getInstantce().setUserId(userId);
				UserManager.getInstantce().setAccountId(accountName);
				UserManager.getInstantce().setSessonId(jsessionid);
				UserManager.getInstantce().setLastOtherLoginName(lastLoginName);
				UserManager.getInstantce().setLogin(true);
				
				UserManager.getInstantce().setLoginName(loginName);
				UserManager.getInstantce().setLogin(true);
				//保存上次登录用户名
				UserManager.saveLastUserName(activity, loginName);
				
				//保存登录密码
				UserManager.getInstantce().setLoginPwd(loginPwd);
				
				// 设置别名
				Log.e("GetuiSdkDemo", "绑定别名" + loginName + "，结果为"
						+ PushManager.getInstance().bindAlias(activity, loginName));
				
				callback.onLoginSuccess();
			} else {
				callback.onLoginFailure(ret_msg);
			}
			break;
		}
		}
		
	}

}
