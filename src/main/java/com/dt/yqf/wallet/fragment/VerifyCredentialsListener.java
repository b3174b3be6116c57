/*
 * Handles the reply to the credential check sent by the static LoginInputFragment.login, which
 * passes in the account, password, activity and callback instead of reading a form. The body is
 * parsed twice. The first parse reads only "ret_code", to close the wait dialog and, on "0", clear
 * the first-login flag for the account. The second, for request id 0, reads the account and
 * session fields to fill UserManager, save the last user name, bind the push alias and call the
 * callback. A network failure only closes the dialog and shows a toast; the callback is not told.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.support.v4.app.CheckUtil;
import android.util.Log;
import android.widget.Toast;

import com.dt.yqf.data.UserManager;
import com.dt.yqf.net.HttpManager.QueuedRequest;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.YQFLog;
import com.igexin.sdk.PushManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCredentialsListener implements NetListener{
	private final UmpHttpController httpController;
	private final String account;
	private final Activity activity;
	private final LoginCallback callback;
	private final String password;

	VerifyCredentialsListener(UmpHttpController httpController, String account, Activity activity, LoginCallback callback, String password) {
		this.httpController = httpController;
		this.account = account;
		this.activity = activity;
		this.callback = callback;
		this.password = password;
	}

	@Override
	public void onRequestSuccess(QueuedRequest request) {
		String result=(String) request.result;
		YQFLog.e(result);
		Map<String, String> dataResult = null;
		try {
			dataResult = CheckUtil.jsonToMap(new JSONObject(result), new String[] { "ret_code", "ret_msg" });
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The dialog is closed before any callback runs, whatever ret_code says.
		this.httpController.closeWaiteDialog();
		// markFirstLogin runs for any reply with code "0", independent of the request id checked
		// below.
		if (dataResult != null && "0".equals(dataResult.get("ret_code"))) {
			LoginInputFragment.markFirstLogin(account);
		} else {
			YQFLog.i("登录未成功!");
		}

		switch (request.requestId) {
		case 0: {
			Map<String, String> loginReply = null;
			try {
				loginReply = CheckUtil.jsonToMap(new JSONObject(result),
						new String[] { "ret_code", "ret_msg", "account",
								"account_id", "jsessionid" });
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (loginReply == null) {
				YQFLog.i("未从报文中解析出返回码及其它相关信息");
				callback.onLoginFailure("网络异常");
				break;
			}
			String userId = loginReply.get("account_id");
			String ret_msg = loginReply.get("ret_msg");
			String accountName = loginReply.get("account");
			String jsessionid = loginReply.get("jsessionid");

			YQFLog.i("dataResult:" + loginReply);
			if ("0".equals(loginReply.get("ret_code"))) {

				//登录账号与上次不同时清除用户信息
				String lastLoginName = UserManager
						.getInstantce().getLoginName();
				// lastLoginName is captured before clearUserInfo, so switching accounts wipes the
				// stored data yet still records the previous name.
				if (!account.equals(lastLoginName)){
					UserManager.clearUserInfo();
				}

				UserManager.getInstantce().setUserId(userId);
				UserManager.getInstantce().setAccountId(accountName);
				UserManager.getInstantce().setSessonId(jsessionid);
				UserManager.getInstantce().setLastOtherLoginName(lastLoginName);
				UserManager.getInstantce().setLogin(true);

				UserManager.getInstantce().setLoginName(account);
				UserManager.getInstantce().setLogin(true);
				//保存上次登录用户名
				UserManager.saveLastUserName(activity, account);

				//保存登录密码
				UserManager.getInstantce().setLoginPwd(password);

				// 设置别名
				Log.e("GetuiSdkDemo", "绑定别名" + account + "，结果为"
						+ PushManager.getInstance().bindAlias(activity, account));

				// Success is reported only after all the state above is stored in UserManager.
				callback.onLoginSuccess();
			} else {
				callback.onLoginFailure(ret_msg);
			}
			break;
		}
		}

	}

	@Override
	public void onRequestFailure(QueuedRequest paramQueuedRequest) {
		this.httpController.closeWaiteDialog();
		Toast.makeText(this.activity, "网络异常", Toast.LENGTH_LONG).show();
	}
}
